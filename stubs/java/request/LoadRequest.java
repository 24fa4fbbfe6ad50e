/*
 * Stand-in for Coil's image request (ImageRequest) (the image loader's request classes; the app names them in package request).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package request;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import app.imagesize.Scale;

import okhttp3.Headers;

import target.DisplayTarget;

public final class LoadRequest {
    public Context context;
    public DisplayTarget target;
    public RequestDefaults defaults;
    public List transformations;
    public Bitmap.Config bitmapConfig;
    public Scale scale;
    public boolean allowHardware;
    public boolean allowRgb565;
    public boolean premultipliedAlpha;
    public Headers headers;
    public RequestTags tags;
    public RequestParameters parameters;
    public AccessPolicy memoryPolicy;
    public AccessPolicy diskPolicy;
    public AccessPolicy networkPolicy;
}
