// Replacement for an ESC/POS printer library's error: print content that can't be printed, such as hex that isn't hex.
package printerror;

public final class PrintContentException extends Exception {
    public PrintContentException(String message, Throwable cause) {
        super(message, cause);
    }
}
