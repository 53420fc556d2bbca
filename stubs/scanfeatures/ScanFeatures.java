// Stand-in for Google Play services' code scanner features.
package scanfeatures;

import feature.ApiFeature;

public final class ScanFeatures {
    public static final ApiFeature BARCODE = new ApiFeature("barcode", 1);
}
