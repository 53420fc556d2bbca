// Stand-in for Google Play services' API client settings.
package apiclient;

public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
