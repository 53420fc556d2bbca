// Replacement for an ESC/POS printer library's error: an image the printer can't print.
package printerror;

public final class PrintException extends Exception {
    public PrintException(String message, Throwable cause) {
        super(message, cause);
    }
}
