/*
 * Forwards decoded bitmaps to a BitmapView unless its state has been set to 2, in which case any
 * later bitmap is dropped. state starts at 1 and only setState changes it.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.viewer.BitmapCallback;

public class BitmapCallbackWrapper implements BitmapCallback {

    public final BitmapView target;

    public long state;

    public BitmapCallbackWrapper(BitmapView iv) {
        target = iv;
        state = 1;
    }

    public void onBitmap(Bitmap bitmap) {
        if (state == 2)
            return;

        target.showBitmap(bitmap);
    }

    public final void setState(long value) {
        state = value;
    }

    /** The same callback as queued archive picture requests (LoadItem) take it. */
    @Override
    public final void setRequestId(long requestId) {
        setState(requestId);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        onBitmap(bitmap);
    }
}
