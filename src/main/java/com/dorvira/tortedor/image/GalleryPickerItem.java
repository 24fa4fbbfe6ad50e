/*
 * Draws an image with an optional overlay drawable centered on top of it at the overlay's
 * intrinsic size. The bounds rect acts as a dirty flag: size changes and new overlays empty it,
 * and the next onDraw refills it and re-centers the overlay.
 */
package com.dorvira.tortedor.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryPickerItem extends ImageView {
    public final Rect bounds;
    public Drawable overlay = null;

    public GalleryPickerItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.bounds = new Rect();
    }

    public GalleryPickerItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.widget.ImageView
    public final void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override // android.widget.ImageView
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout runs only while bounds is empty, so centering happens once per change rather than
        // every frame; a zero-sized view stays empty and retries.
        if (this.bounds.isEmpty()) {
            int width = getWidth();
            int height = getHeight();
            this.bounds.set(0, 0, width, height - 0);
            if (this.overlay != null) {
                // Integer centering, e.g. a 100x80 view with a 24x24 overlay gives left 38 and top
                // 28; an overlay larger than the view gets a negative offset.
                int intrinsicWidth = (width - this.overlay.getIntrinsicWidth()) / 2;
                int intrinsicHeight = (height - this.overlay.getIntrinsicHeight()) / 2;
                this.overlay.setBounds(intrinsicWidth, intrinsicHeight, this.overlay.getIntrinsicWidth() + intrinsicWidth, this.overlay.getIntrinsicHeight() + intrinsicHeight);
            }
        }
        // Drawn after super.onDraw so it sits above the image.
        if (this.overlay != null) {
            this.overlay.draw(canvas);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.bounds.setEmpty();
    }

    public void setOverlay(int i) {
        // Only positive ids load a drawable; zero or negative clears the overlay.
        if (i > 0) {
            this.overlay = getResources().getDrawable(i);
            this.bounds.setEmpty();
            return;
        }
        this.overlay = null;
    }

    @Override // android.widget.ImageView
    public final boolean verifyDrawable(Drawable drawable) {
        return super.verifyDrawable(drawable) || drawable == this.overlay;
    }
}
