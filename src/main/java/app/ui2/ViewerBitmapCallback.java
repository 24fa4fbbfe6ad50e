/*
 * Passes its ThumbnailListener to GuardedBitmapCallback and adds no behaviour of its own.
 */
package app.ui2;

import app.viewer.GuardedBitmapCallback;
import app.viewer.ThumbnailListener;

public final class ViewerBitmapCallback extends GuardedBitmapCallback {

    public ViewerBitmapCallback(ThumbnailListener listener) {
        super(listener);
    }
}
