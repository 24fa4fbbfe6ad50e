/*
 * Stand-in for the Ignite SDK's error-source enum (the SDK is not served by any reachable
 * registry): only the source that the app reports, with the code that goes into the crash
 * attributes (MiscUtils.buildCrashAttributes).
 */
package ignitereport;

public enum IgniteErrorSource {
    IGNITE_SERVICE_UNAVAILABLE;

    public String getCode() {
        return name();
    }
}
