// Replacement for an ESC/POS printer library's error: broken print markup.
package printerror;

public final class PrintFormatException extends Exception {
    public PrintFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
