// Stand-in for Google Play services' module install client; the module service itself is not here.
package moduleinstall;

import apiclient.ApiSettings;
import apiclient.ModuleApi;
import apiclient.NoApiOptions;

import android.content.Context;

import tasks.ResultTask;

public final class ModuleClient {

    public static final ModuleApi API = new ModuleApi("moduleinstall");

    public ModuleClient(Context context, ModuleApi api, NoApiOptions options, ApiSettings settings) {
    }

    public ResultTask execute(int method, ModuleCall call) {
        return call.run();
    }

}
