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

            Bitmap bitmap = (Bitmap) activity.bitmaps.get(activity.currentIndex);
            boolean status = ImageViewerActivity.PLACEHOLDER_BITMAP == bitmap;

            // Nothing is scaled while the page shows the placeholder bitmap.
            if (!status) {
                ThumnailClickListener transform = activity.getTransform(activity.currentIndex);
                // Example: a span that grows from 400 to 500 gives a delta of 100 * 0.003 = 0.3.
                float delta = (scaleGestureDetector2.getCurrentSpan() - scaleGestureDetector2.getPreviousSpan()) * 0.003F;

                // Growing is allowed only while scale is below minScale and is clamped to it, so
                // scale 0.8 with minScale 1.0 and delta 0.3 ends at 1.0.
                boolean scaleUp = delta > 0.0F && transform.scale < transform.minScale;
                if (scaleUp) {
                    transform.scale = Math.min(transform.scale += delta, transform.minScale);
                    ImageView imageView = ((PageHolder) activity.pageHolders.get(activity.currentIndex)).imageView;
                    ThumnailClickListener t2 = activity.getTransform(activity.currentIndex);
                    activity.applyTransform(imageView, t2);
                    return true;
                }

                // Shrinking is allowed only while scale is above maxScale, and it stops at
                // maxScale.
                boolean scaleDown = delta < 0.0F && transform.scale > transform.maxScale;
                if (scaleDown) {
                    transform.scale = Math.max(transform.scale += delta, transform.maxScale);
                    ImageView imageView = ((PageHolder) activity.pageHolders.get(activity.currentIndex)).imageView;
                    ThumnailClickListener t2 = activity.getTransform(activity.currentIndex);
                    activity.applyTransform(imageView, t2);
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
        // zooming stays true until onScaleEnd clears it.
        activity.zooming = true;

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
        activity.zooming = status;
    }
}
