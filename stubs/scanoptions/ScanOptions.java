// Stand-in for Google Play services' code scanner options.
package scanoptions;

public final class ScanOptions {

    public final int formats;
    public ScanOptions(int formats) {
        this.formats = formats;
    }

}
