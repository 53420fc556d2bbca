// Replacement for an ESC/POS printer library's error: a printer that can't be reached or written to.
package printerror;

public final class ConnectionException extends Exception {
    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
