// Stand-in for Google Play services' empty API options.
package apiclient;

public final class NoApiOptions {
    public static final NoApiOptions INSTANCE = new NoApiOptions();
}
