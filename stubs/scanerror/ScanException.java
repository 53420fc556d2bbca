// Stand-in for Google Play services' code scanner error.
package scanerror;

public final class ScanException extends Exception {

    public final int code;
    public ScanException(String message, int code) {
        super(message);
        this.code = code;
    }

}
