/*
 * Stand-in for Coil's bitmap helpers (the configs a transformation can work on) (the image loader's request classes; the app names them in package requestutil).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package requestutil;

import android.graphics.Bitmap;

public final class BitmapConfigs {
    public static final Bitmap.Config[] TRANSFORMABLE_CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
}
