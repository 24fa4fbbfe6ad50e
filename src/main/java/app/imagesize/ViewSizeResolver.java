/*
 * Resolves the target size from an ImageView's layout params, measured size and padding. getSize
 * returns at once when both sides can be resolved. Otherwise it suspends the coroutine, registers
 * a PreDrawListener that retries computeSize before each draw, and attaches a
 * PreDrawListenerRemover so that cancellation unregisters that listener.
 */
package app.imagesize;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import sizing.SizeDimension;

public final class ViewSizeResolver implements SizeResolver {
    public final ImageView view;

    public ViewSizeResolver(ImageView view) {
        this.view = view;
    }

    /**
     * Returns null when nothing is known yet. For example, before layout the view's size is 0, so
     * an unresolved layout value falls through to null.
     */
    public static SizeDimension resolveDimension(int layoutDim, int viewDim, int paddingDim) {
        // -2 is WRAP_CONTENT: the dimension stays undefined
        if (layoutDim == -2) {
            return UndefinedDimension.UNDEFINED;
        }
        // A fixed layout size wins: layout 200 with padding 16 gives 184 px. MATCH_PARENT (-1) or
        // padding at least as large as the layout size makes this zero or negative.
        int dim = layoutDim - paddingDim;
        if (dim > 0) {
            return new PixelDimension(dim);
        }
        // Falls back to the view's current width or height minus padding.
        int dim1 = viewDim - paddingDim;
        if (dim1 > 0) {
            return new PixelDimension(dim1);
        }
        return null;
    }

    /**
     * Returns a size only when both sides resolve. Height is read only after width succeeds.
     */
    public Size2 computeSize() {
        int layoutWidth, layoutHeight;
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                layoutWidth = params.width;
            } else {
                // Without layout params, -1 is used. That value always fails the layout check, so
                // the view's own size is used instead.
                layoutWidth = -1;
            }
        }
        int width = view.getWidth();
        int paddingH = view.getPaddingLeft() + view.getPaddingRight();
        SizeDimension width_dim = resolveDimension(layoutWidth, width, paddingH);
        if (width_dim != null) {
            {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    layoutHeight = params.height;
                } else {
                    layoutHeight = -1;
                }
            }
            int height = view.getHeight();
            int paddingV = view.getPaddingTop() + view.getPaddingBottom();
            SizeDimension height_dim = resolveDimension(layoutHeight, height, paddingV);
            if (height_dim != null) {
                return new Size2(width_dim, height_dim);
            }
        }
        return null;
    }

    @Override
    public Object getSize(Continuation h) {
        Size2 size = computeSize();
        if (size != null) {
            return size;
        }
        // Resume mode 1 with the intercepted continuation, so resumption is dispatched on the
        // coroutine's own dispatcher. Cancellability is initialised before the listener exists.
        CancellableContinuationImpl resume = new CancellableContinuationImpl(IntrinsicsKt.intercepted(h), 1);
        resume.initCancellability();
        ViewTreeObserver observer = view.getViewTreeObserver();
        PreDrawListener pdl = new PreDrawListener(this, observer, resume);
        observer.addOnPreDrawListener(pdl);
        // Without this handler, a cancelled request would leave the listener attached to the view
        // tree.
        resume.invokeOnCancellation(new PreDrawListenerRemover(this, observer, pdl));
        // Returns the suspension marker, or the size if the listener already resumed.
        return resume.getResult();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ViewSizeResolver) {
            View otherView = ((ViewSizeResolver) other).view;
            if (view.equals(otherView)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is a constant, so the hash depends only on the view, matching
        // equals.
        return Boolean.hashCode(true) + (view.hashCode() * 31);
    }
}
