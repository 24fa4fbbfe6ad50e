/*
 * ZoomAnimator whose first frame sets the animation to run from the page's current offsets and
 * scale to the fit position computed for the current page's bitmap and the view size.
 */
package app.viewer;

import android.graphics.Bitmap;

import com.dorvira.example.image.ImageViewerActivity;

public final class FitZoomAnimator extends ZoomAnimator {

  public final ImageViewerActivity viewer;

  public FitZoomAnimator(ImageViewerActivity v) {
    super(v);
    this.viewer = v;
  }

  @Override
  public final void onFirstFrame() {
    ZoomState s = super.state;

    super.startOffsetX = s.offsetX;
    super.startOffsetY = s.offsetY;
    super.startScale = s.scale;

    // computeFitMatrix fills x offset, y offset and scale, in that order, as they are read below.
    float[] fitMatrix = new float[3];

    ImageViewerActivity v = this.viewer;

    ImageViewerActivity.computeFitMatrix(v.viewWidth, v.viewHeight, (Bitmap)v.pageBitmaps.get(v.currentPosition), fitMatrix);
    super.endOffsetX = fitMatrix[0];
    super.endOffsetY = fitMatrix[1];

    // The target scale is capped at 1
    super.endScale = fitMatrix[2] > 1.0F ? 1.0F : fitMatrix[2];
  }
}
