package app.tortedor.callbacks;

import app.bitmap.BitmapCallbackWrapper;
import app.bitmap.BitmapView;

/**
 * Adds nothing to BitmapCallbackWrapper; it only passes the BitmapView to the superclass
 * constructor.
 */
public final class ImageViewerAction extends BitmapCallbackWrapper {
    public ImageViewerAction(BitmapView bitmapView) {
        super(bitmapView);
    }
}
