/*
 * Turns pinch gestures into scale changes on the current image's transform, and marks the viewer
 * as zooming from the start of the gesture to its end. Each step changes scale by the span
 * difference times 0.003 and reapplies the transform to the current page's image view.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dorvira.example.image.ImageViewerActivity;
import app.viewer.PageHolder;
import app.viewer.ZoomState;

public final class PinchZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final ImageViewerActivity activity;

    public PinchZoomListener(ImageViewerActivity imageViewerActivity) {
        activity = imageViewerActivity;
    }

    /*
     * @see android.view.ScaleGestureDetector.OnScaleGestureListener#onScale(android
     * .view.ScaleGestureDetector )
     */
    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector2) {
        float currentSpan;
        currentSpan = scaleGestureDetector2.getCurrentSpan();
        float prevSpan = scaleGestureDetector2.getPreviousSpan();
        // Span changes of 2 pixels or less are ignored, which filters out small jitter; onScale
        // still returns true for them.
        if (Math.abs(currentSpan - prevSpan) > 2.0F) {

            ImageViewerActivity activity = this.activity;

            Bitmap bitmap = (Bitmap) activity.bitmaps.get(activity.currentPage);
            boolean status = ImageViewerActivity.placeholderBitmap == bitmap;

            // Nothing is scaled while the page shows the placeholder bitmap.
            if (!status) {
                ZoomState transform = activity.stateAt(activity.currentPage);
                // Example: a span that grows from 400 to 500 gives a delta of 100 * 0.003 = 0.3.
                float delta = (scaleGestureDetector2.getCurrentSpan() - scaleGestureDetector2.getPreviousSpan()) * 0.003F;

                // Growing is allowed only while scale is below maxScale and is clamped to it, so
                // scale 0.8 with maxScale 1.0 and delta 0.3 ends at 1.0.
                boolean scaleUp = delta > 0.0F && transform.scale < transform.maxScale;
                if (scaleUp) {
                    transform.scale = Math.min(transform.scale += delta, transform.maxScale);
                    ImageView imageView = ((PageHolder) activity.holders.get(activity.currentPage)).imageView;
                    ZoomState t2 = activity.stateAt(activity.currentPage);
                    activity.applyMatrix(imageView, t2);
                    return true;
                }

                // Shrinking is allowed only while scale is above minScale (the fitted scale), and it
                // stops at minScale.
                boolean scaleDown = delta < 0.0F && transform.scale > transform.minScale;
                if (scaleDown) {
                    transform.scale = Math.max(transform.scale += delta, transform.minScale);
                    ImageView imageView = ((PageHolder) activity.holders.get(activity.currentPage)).imageView;
                    ZoomState t2 = activity.stateAt(activity.currentPage);
                    activity.applyMatrix(imageView, t2);
                }
            }
        }

        return true;
    }

    /*
     * @see
     * android.view.ScaleGestureDetector.OnScaleGestureListener#onScaleBegin(android
     * .view.ScaleGestureDetector)
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        ImageViewerActivity activity = this.activity;
        // touchLocked stays true until onScaleEnd clears it, so no pan runs during the pinch.
        activity.touchLocked = true;

        return true;
    }

    /*
     * @see
     * android.view.ScaleGestureDetector.OnScaleGestureListener#onScaleEnd(android.
     * view.ScaleGestureDetector)
     */
    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        ImageViewerActivity activity = this.activity;
        boolean status = false;
        activity.touchLocked = status;
    }
}
