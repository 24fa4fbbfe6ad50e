/*
 * Stand-in for Coil's request helpers, which Coil keeps in Kotlin file classes that Java source
 * cannot name (coil.util.-Requests): the defaults a request falls back to, and whether a request
 * may be served at a size other than the one asked for.
 */
package requestutil;

import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.size.Precision;

public final class RequestUtils {
    public static final DefaultRequestOptions DEFAULTS = new DefaultRequestOptions();

    /** Only a request that asks for the exact size refuses another one. */
    public static boolean allowsInexactSize(ImageRequest request) {
        return request.getPrecision() != Precision.EXACT;
    }
}
