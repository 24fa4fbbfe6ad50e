/*
 * Immutable holder pairing a drawable with a sampling flag, a Coil DataSource and a disk cache
 * key; none of them is checked for null.
 */
package image.load;

import android.graphics.drawable.Drawable;
import coil.decode.DataSource;

public final class DrawableResult {
    public final DataSource dataSource;
    public final Drawable drawable;
    public final String diskCacheKey;
    public final boolean isSampled;

    public DrawableResult(Drawable drawable, boolean z, DataSource dataSource, String str) {
        this.drawable = drawable;
        this.isSampled = z;
        this.dataSource = dataSource;
        this.diskCacheKey = str;
    }
}
