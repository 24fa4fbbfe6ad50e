/*
 * Stand-in for Coil's error result (ErrorResult) (the image loader's request classes; the app names them in package request).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package request;

import android.graphics.drawable.Drawable;

public final class FailureResult {
    public final Drawable drawable;
    public final LoadRequest request;
    public final Throwable throwable;

    public FailureResult(Drawable drawable, LoadRequest request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }
}
