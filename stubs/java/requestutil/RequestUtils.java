/*
 * Stand-in for Coil's request helpers (the image loader's request classes; the app names them in package requestutil).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package requestutil;

import request.LoadRequest;
import request.RequestDefaults;

public final class RequestUtils {
    public static final RequestDefaults DEFAULTS = new RequestDefaults();

    /** A request may be served at another size unless its scale must fill an exact box. */
    public static boolean allowsInexactSize(LoadRequest request) {
        return request.scale != app.imagesize.Scale.FILL;
    }
}
