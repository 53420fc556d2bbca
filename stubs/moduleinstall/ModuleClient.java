// Stand-in for Google Play services' module install client; the module service itself is not here.
package moduleinstall;

import apiclient.ModuleApi;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import tasks.ResultTask;

public final class ModuleClient {

    public static final ModuleApi API = new ModuleApi("moduleinstall");

    public ModuleClient(Context context, ModuleApi api, Api.ApiOptions.NoOptions options, GoogleApi.Settings settings) {
    }

    public ResultTask execute(int method, ModuleCall call) {
        return call.run();
    }

}
