/*
 * Draws drag shadows from a shared static bitmap instead of from the dragged view.
 */
package app.explorer.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.dorvira.tortedor.TorteDorAndroid;

public final class DragShadow extends View.DragShadowBuilder {

  public static Canvas canvas;
  /**
   * Static and shared by every instance, so it must be set before a drag starts; its size is read
   * here without a null check.
   */
  public static Bitmap bitmap;

  public DragShadow(View view) {
    super(view);

  }


  @Override
  public void onDrawShadow(Canvas canvas) {
    TorteDorAndroid zipApp = TorteDorAndroid.instance;

    if (bitmap != null) {
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
    }
  }

  @Override
  public void onProvideShadowMetrics(Point size, Point touch) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    size.set(width, height);
    // Touch point sits at three quarters of the shadow's width and height
    touch.set(width - (width / 4), height - (height / 4));
  }
}
