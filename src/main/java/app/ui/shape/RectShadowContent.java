/*
 * Fills a rectangle of the ShapeData's width and height through a ShadowPaint, with an optional
 * shadow and with color-filter and color overrides registered through addValueCallback. getBounds
 * maps the rectangle by the inherited boundsMatrix. draw maps the same four corners by the
 * caller's parentMatrix into a reused Path. draw skips drawing when the shape color is fully
 * transparent or when the combined alpha truncates to zero.
 */
package app.ui.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import animation.IntegerAnimation;
import animation.ValueAnimation;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import loader.ImageLoader;
import paint.ShadowPaint;
import shadow.ShadowConfig;

public final class RectShadowContent extends ShapeContent {

    public final ShapeData shapeData;

    public final RectF rect = new RectF();
    public final ShadowPaint fillPaint = new ShadowPaint();
    /**
     * Corner buffer of four x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * reused by every draw.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();

    public ValueAnimation colorFilterAnimation;
    public ValueAnimation opacityAnimation;

    public RectShadowContent(final LottieDrawable lottieDrawable, final ShapeData shapeData) {
        super(lottieDrawable, shapeData);
        this.shapeData = shapeData;

        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(shapeData.color);
    }

    @Override
    public final void getBounds(final RectF outBounds, final Matrix parentMatrix, final boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The rectangle starts in shape units and is then transformed by boundsMatrix; outBounds
        // receives only this rectangle, replacing whatever super.getBounds wrote.
        rect.set(0, 0, shapeData.width, shapeData.height);
        boundsMatrix.mapRect(rect);

        outBounds.set(rect);
    }

    @Override
    public final void addValueCallback(final Object property, final ImageLoader callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            colorFilterAnimation = new ValueAnimation(null, callback);
        } else if (property == Integer.valueOf(1)) {
            opacityAnimation = new ValueAnimation(null, callback);
        }
    }

    @Override
    public final void draw(final Canvas canvas, final Matrix parentMatrix, int parentAlpha, ShadowConfig shadow) {
        int color = shapeData.color;

        int alpha = Color.alpha(color);
        if (alpha == 0) {
            return;
        }

        // The override replaces the whole color, but its alpha is discarded, because setAlpha
        // below writes the combined alpha.
        Integer opacityAnimationValue = opacityAnimation == null ? null : (Integer) opacityAnimation.getValue();
        if (opacityAnimationValue != null) {
            color = opacityAnimationValue;
        }

        IntegerAnimation opacityOpt = transform.opacity;
        // A missing transform opacity counts as 100 percent. Example: shape alpha 255, opacity 50
        // and parentAlpha 255 give 1 × 0.5 × 1 × 255 = 127.5, truncated to 127.
        int opacity = opacityOpt == null ? 100 : ((Integer) opacityOpt.getValue()).intValue();
        alpha = (int) (alpha / 255f * opacity / 100f * (parentAlpha / 255f) * 255);

        fillPaint.setColor(color);
        fillPaint.setAlpha(alpha);

        if (shadow != null) {
            if (Color.alpha(shadow.color) > 0) {   // 투명색 아니면
                // The radius is clamped to at least Float.MIN_VALUE, so a zero or negative
                // configured radius still passes a strictly positive blur value.
                fillPaint.setShadowLayer(Math.max(shadow.radius, Float.MIN_VALUE), shadow.dx, shadow.dy, shadow.color);
            } else {
                fillPaint.clearShadowLayer();
            }
        } else {
            fillPaint.clearShadowLayer();
        }

        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        if (alpha <= 0) { // alpha가 0 이하면 안그린다.
            return;
        }

        // 사각형 네 꼭짓점을 부모 매트릭스로 변환한다.
        points[0] = 0;
        points[1] = 0;
        points[2] = shapeData.width;
        points[3] = 0;
        points[4] = shapeData.width;
        points[5] = shapeData.height;
        points[6] = 0;
        points[7] = shapeData.height;
        // Each corner is mapped on its own rather than through mapRect, so a rotation or skew in
        // parentMatrix keeps the true quadrilateral instead of its axis-aligned bounding box.
        parentMatrix.mapPoints(points);

        path.reset();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        path.lineTo(points[0], points[1]);
        path.close();
        canvas.drawPath(path, fillPaint);
    }
}
