/*
 * Stand-in for Coil's decoding options (Options) (the image loader's request classes; the app names them in package request).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import app.imagesize.Scale;
import app.imagesize.Size2;

import okhttp3.Headers;

public final class RequestOptions {
    public final Context context;
    public final Bitmap.Config config;
    public final ColorSpace colorSpace;
    public final Size2 size;
    public final Scale scale;
    public final boolean allowInexactSize;
    public final boolean allowRgb565;
    public final boolean premultipliedAlpha;
    public final String cacheKey;
    public final Headers headers;
    public final RequestTags tags;
    public final RequestParameters parameters;
    public final AccessPolicy memoryPolicy;
    public final AccessPolicy diskPolicy;
    public final AccessPolicy networkPolicy;

    public RequestOptions(Context context, Bitmap.Config config, ColorSpace colorSpace, Size2 size, Scale scale,
            boolean allowInexactSize, boolean allowRgb565, boolean premultipliedAlpha, String cacheKey, Headers headers,
            RequestTags tags, RequestParameters parameters, AccessPolicy memoryPolicy, AccessPolicy diskPolicy,
            AccessPolicy networkPolicy) {
        this.context = context;
        this.config = config;
        this.colorSpace = colorSpace;
        this.size = size;
        this.scale = scale;
        this.allowInexactSize = allowInexactSize;
        this.allowRgb565 = allowRgb565;
        this.premultipliedAlpha = premultipliedAlpha;
        this.cacheKey = cacheKey;
        this.headers = headers;
        this.tags = tags;
        this.parameters = parameters;
        this.memoryPolicy = memoryPolicy;
        this.diskPolicy = diskPolicy;
        this.networkPolicy = networkPolicy;
    }
}
