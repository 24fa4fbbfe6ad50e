/*
 * Size resolver that answers at once, without using the continuation, with a square size taken
 * from the display's pixel metrics; resolvers built on equal contexts compare and hash alike.
 */
package app.size;

import android.content.Context;
import android.util.DisplayMetrics;

import app.imagesize.PixelDimension;
import app.imagesize.Size2;
import app.imagesize.SizeResolver;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves the size of a request from the device's display metrics.
 *
 * @param context The context to use.
 */
public final class DisplayMetricsSizeResolver implements SizeResolver {

    public final Context context;

    public DisplayMetricsSizeResolver(Context context) { this.context = context; }

    @Override
    public final Object getSize(Continuation continuation) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The larger side is used for both axes, so the result covers either orientation, e.g.
        // 1080×2400 gives Size(2400, 2400); zero metrics would make PixelDimension fail.
        int dimension = Math.max(metrics.widthPixels, metrics.heightPixels);
        PixelDimension size = new PixelDimension(dimension);
        return new Size2(size, size);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DisplayMetricsSizeResolver)) return false;
        return Intrinsics.areEqual(this.context, ((DisplayMetricsSizeResolver)o).context);
    }

    @Override
    public final int hashCode() { return this.context.hashCode(); }
}
