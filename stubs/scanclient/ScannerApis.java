// Stand-in for Google Play services' code scanner module.
package scanclient;

import apiclient.ModuleApi;

public final class ScannerApis {
    public static final ModuleApi MODULE = new ModuleApi("barcode");
}
