/*
 * Draws the drag shadow from a bitmap held in a static field shared by every instance. The shadow
 * is sized to that bitmap, and the touch point sits toward its bottom-right. The bitmap must be
 * assigned before the drag starts, and drawing skips a null bitmap.
 */
package app.explorer2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.dorvira.tortedor.TorteDorAndroid;

public final class DragBitmapShadowBuilder extends View.DragShadowBuilder {

    public static Bitmap dragBitmap;
    public static Canvas dragCanvas;

    @Override
    public final void onDrawShadow(Canvas canvas) {
        TorteDorAndroid safPrimary = TorteDorAndroid.instance;
        Bitmap bitmap = dragBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
    }

    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        // For example, a 200×120 bitmap gives a 200×120 shadow that is touched at (150, 90).
        Bitmap bitmap = dragBitmap;
        int width = bitmap.getWidth();
        int height = dragBitmap.getHeight();
        outShadowSize.set(width, height);
        // touch point sits a quarter of the size in from the bottom-right corner
        outShadowTouchPoint.set(width - (width / 4), height - (height / 4));
    }

    public DragBitmapShadowBuilder(View view) {
        super(view);
    }
}
