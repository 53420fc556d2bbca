// Stand-in for Google Play services' module install request.
package moduleinstall;

import apiclient.ModuleApi;

import java.util.List;

public final class ModuleRequest {

    public final List<ModuleApi> apis;
    private ModuleRequest(List<ModuleApi> apis) {
        this.apis = apis;
    }

    public static ModuleRequest of(List<ModuleApi> apis, boolean urgent) {
        return new ModuleRequest(apis);
    }

}
