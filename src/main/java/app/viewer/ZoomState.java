/*
 * resetToFit sets offsets and the starting scale from ImageViewerActivity.fitImage and derives the
 * limits from that fit scale: minScale and baseScale equal it, and maxScale is 6 or twice the fit
 * scale.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dorvira.example.image.ImageViewerActivity;

/**
 * The zoom state of one viewer page: offsets, centre, limits and scale, and the matrix they make.
 */
public final class ZoomState {


  public float offsetX;
  public float offsetY;
  public float centerX;
  public float centerY;

  public float scale;
  public float fillRatio;

  public float maxScale;
  public float minScale;
  public float baseScale;

  public Matrix matrix;

  @Override
  public String toString() {
    return "TransformationInfo [offsetX=" + offsetX + ", offsetY=" + offsetY + ", centerX="
            + centerX + ", centerY=" + centerY + ", scale=" + scale + ", fillRacio=" + fillRatio
            + ", maxScale=" + maxScale + ", minScale=" + minScale + ", matrix=" + matrix + "]";
  }

  public final void resetToFit(float width, float height, Bitmap bitmap) {
    float[] values = new float[3];
    ImageViewerActivity.fitImage(width, height, bitmap, values);
    this.offsetX = values[0];
    this.offsetY = values[1];
    float fill = values[2];
    this.scale = fill;
    this.fillRatio = fill;
    // A fit of exactly 6 or of 1 or less gives a maxScale of 6, and a larger fit doubles, so a fit
    // of 2.5 allows zooming to 5.0 and a fit of 0.4 to 6.0.
    if (fill == 6.0F) {
      this.maxScale = 6.0F;
    } else if (fill > 1.0F) {
      this.maxScale = fill * (float) 2;
    } else {
      this.maxScale = 6.0F;
    }
    this.minScale = fill;
    this.baseScale = fill;
  }


}
