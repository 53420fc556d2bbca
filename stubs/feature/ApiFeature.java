// Stand-in for Google Play services' named API feature.
package feature;

public final class ApiFeature {

    public final String name;
    public final long version;
    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

}
