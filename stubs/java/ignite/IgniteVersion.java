/*
 * Stand-in for the Ignite SDK's version record (the SDK is not served by any reachable registry).
 * Only what AppUtils.parseIgniteVersion builds: whether GET_PROPERTY is supported and the version.
 */
package ignite;

public final class IgniteVersion {
    public final boolean enabled;
    public final String version;

    public IgniteVersion(boolean enabled, String version) {
        this.enabled = enabled;
        this.version = version;
    }

    @Override
    public String toString() {
        return "IgniteVersion(enabled=" + enabled + ", version=" + version + ")";
    }
}
