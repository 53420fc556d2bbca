// Stand-in for Google Play services' code scanner features.
package scanfeatures;

import com.google.android.gms.common.Feature;

public final class ScanFeatures {
    public static final Feature BARCODE = new Feature("barcode", 1);
}
