/*
 * Resolves a request size from an ImageView's layout parameters, padding and measured size. size
 * returns a Size straight away when computeSize resolves both axes. Otherwise it registers a
 * PreDrawListener on the view's tree observer; that listener re-runs computeSize before each draw
 * and resumes the caller once both axes resolve.
 */
package app.size;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.base.Dimension;
import app.request.SizeContinuation;
import app.util.GeneralUtils;

/**
 * Resolves the size of a request from the layout dimensions of an [ImageView].
 *
 * @param view The [ImageView] to use.
 */
public final class ViewSizeResolver implements SizeResolver {

    public final ImageView view;
    
    public ViewSizeResolver(ImageView view) { this.view = view; }

    /**
     * -2 is WRAP_CONTENT, which leaves the axis undefined. Next, a positive fixed size minus
     * padding wins, e.g. 200 with 16 padding gives 184 px. Otherwise the measured size minus
     * padding is used, e.g. MATCH_PARENT (-1) on a 300 px view with 20 padding gives 280. The
     * result is null while nothing positive remains, such as a view that is still 0 px wide.
     */
    public static Dimension resolveDimension(int layoutParamSize, int viewSize, int paddingSize) {
        if (layoutParamSize == -2) return UndefinedDimension.UNDEFINED;
        
        int fixedSize = layoutParamSize - paddingSize;
        if (fixedSize > 0) return new PxDimension(fixedSize);
        
        int measuredSize = viewSize - paddingSize;
        if (measuredSize > 0) return new PxDimension(measuredSize);
        return null;
    }

    @Override
    public Object size(SizeContinuation continuation) {
        Size size = computeSize();
        if (size != null) return size;
        
        // Suspend until the view has been laid out and its size is known.
        rl.g_2 k = new rl.g_2(1, GeneralUtils.intercepted(continuation));
        k.s();
        
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        PreDrawListener preDrawListener = new PreDrawListener(this, viewTreeObserver, k);
        viewTreeObserver.addOnPreDrawListener(preDrawListener);

        k.u(new androidx.compose.runtime.e_2(2, this, viewTreeObserver, preDrawListener));
        return k.q();
    }

    /**
     * Width is resolved first; when it fails, height is never read and the whole result is null.
     * Missing layout params count as -1, so the measured size is used.
     */
    public Size computeSize() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int paramWidth = (params != null) ? params.width : -1;
        int viewWidth = view.getWidth();
        int padH = view.getPaddingLeft() + view.getPaddingRight();
        Dimension widthDim = resolveDimension(paramWidth, viewWidth, padH);
        
        if (widthDim == null) return null;

        ViewGroup.LayoutParams params2 = view.getLayoutParams();
        int paramHeight = (params2 != null) ? params2.height : -1;
        int viewHeight = view.getHeight();
        int padV = view.getPaddingTop() + view.getPaddingBottom();
        Dimension heightDim = resolveDimension(paramHeight, viewHeight, padV);
        
        if (heightDim == null) return null;
        return new Size(widthDim, heightDim);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ViewSizeResolver)) return false;
        return this.view.equals(((ViewSizeResolver)o).view);
    }

    /**
     * Mixes the view's hash with Boolean.hashCode(true), which is 1231, so it stays consistent
     * with equals, which compares only the view.
     */
    @Override
    public final int hashCode() { return (this.view.hashCode() * 31) + Boolean.hashCode(true); }
}
