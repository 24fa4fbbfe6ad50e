/*
 * Stand-in for Coil's cache policy (CachePolicy) (the image loader's request classes; the app names them in package request).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package request;

public final class AccessPolicy {
    public static final AccessPolicy DISABLED = new AccessPolicy(false);

    public final boolean readEnabled;

    public AccessPolicy(boolean readEnabled) {
        this.readEnabled = readEnabled;
    }
}
