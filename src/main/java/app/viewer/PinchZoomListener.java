/*
 * Turns pinch gestures into scale changes for the viewer's current page. Each scale event whose
 * span moved more than 2 pixels changes the page's ZoomState scale by 0.003 per pixel of span
 * change, clamped between minScale and maxScale, and reapplies the page matrix. gestureLocked is
 * held for the length of the gesture.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dorvira.example.image.ImageViewerActivity;

public final class PinchZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final ImageViewerActivity activity;

    public PinchZoomListener(ImageViewerActivity v) {
        super();
        this.activity = v;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {

        // Returning true even for ignored events makes the detector reset its previous span, so
        // jitter of 2 pixels or less is dropped rather than summed across events.
        if (Math.abs(detector.getCurrentSpan() - detector.getPreviousSpan()) > 2.0F) {
            ImageViewerActivity v = this.activity;

            // No zooming while the shared loading bitmap is shown
            Bitmap bitmap = (Bitmap) v.pageBitmaps.get(v.currentPosition);
            if ((ImageViewerActivity.loadingBitmap != bitmap)) {
                ZoomState transform = v.getPageState(v.currentPosition);
                v = this.activity;


                // Example: spans of 300 then 250 give d = -50 * 0.003 = -0.15, so a scale of 1.0
                // becomes 0.85 unless minScale is higher.
                float d = (detector.getCurrentSpan() - detector.getPreviousSpan()) * (0.003F);

                ImageView imageView;

                if (d > 0.0F && transform.scale < transform.maxScale) {
                    // The += updates scale first and min then caps it, so scale never ends above
                    // maxScale.
                    transform.scale = Math.min(transform.scale += d, transform.maxScale);

                    Object holder = v.pageHolders.get(v.currentPosition);
                    imageView = ((PageHolder) holder).imageView;
                    v.applyPageMatrix(imageView, v.getPageState(v.currentPosition));

                    return true;
                } else {
                    if (d < 0.0F && transform.scale > transform.minScale) {
                        transform.scale = Math.max(transform.scale += d, transform.minScale);
                        imageView = ((PageHolder) v.pageHolders.get(v.currentPosition)).imageView;
                        v.applyPageMatrix(imageView, v.getPageState(v.currentPosition));
                    }

                }
            }
        }

        return true;
    }


    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        (this.activity).gestureLocked = true;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        (this.activity).gestureLocked = false;
    }
}
