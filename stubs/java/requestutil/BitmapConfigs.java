/*
 * Stand-in for Coil's bitmap helpers, which Coil keeps in a Kotlin file class that Java source
 * cannot name (coil.util.-Bitmaps): the bitmap configs that a transformation can draw into.
 */
package requestutil;

import android.graphics.Bitmap;

public final class BitmapConfigs {
    public static final Bitmap.Config[] TRANSFORMABLE_CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
}
