/*
 * Animates from the current transform to fit values computed from the current bitmap and the view
 * size.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.dorvira.example.image.ImageViewerActivity;

public final class FitZoomAnimator extends ZoomAnimator {

    public final ImageViewerActivity activity;

    public FitZoomAnimator(ImageViewerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onStart() {

        // The start values are taken from the transform as it stands when the animation begins.
        fromX = state.offsetX;
        fromY = state.offsetY;
        fromScale = state.scale;

        float[] outValues = new float[3];
        ImageViewerActivity ac = activity;
        ImageViewerActivity.fitImage(ac.viewWidth, ac.viewHeight,
                (Bitmap) (ac.bitmaps.get(ac.currentPage)),
                outValues);

        toX = outValues[0];
        toY = outValues[1];

        float computedScale = outValues[2];
        boolean greater = computedScale > 1.0F;

        // The fit scale is capped at 1, so a computed 2.5 animates to 1.
        if (greater) {
            computedScale = 1.0F;
        }

        toScale = computedScale;
    }
}
