// Stand-in for Google Play services' optional module API.
package apiclient;

public final class ModuleApi {

    public final String name;
    public ModuleApi(String name) {
        this.name = name;
    }

}
