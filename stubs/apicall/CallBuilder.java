// Stand-in for Google Play services' API call builder.
package apicall;

import feature.ApiFeature;
import moduleinstall.ModuleCall;

public final class CallBuilder {

    public ApiFeature[] features;
    public int methodKey;
    public boolean autoResolve;
    public ModuleCall call;

    /** The call that ModuleClient.execute runs. */
    public ModuleCall build() {
        return call;
    }

}
