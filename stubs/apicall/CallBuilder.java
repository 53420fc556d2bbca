// Stand-in for Google Play services' API call builder.
package apicall;

import moduleinstall.ModuleCall;

import com.google.android.gms.common.Feature;

public final class CallBuilder {

    public Feature[] features;
    public int methodKey;
    public boolean autoResolve;
    public ModuleCall call;

    /** The call that ModuleClient.execute runs. */
    public ModuleCall build() {
        return call;
    }

}
