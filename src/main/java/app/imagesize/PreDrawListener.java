/*
 * Listener run before each draw that keeps calling computeSize until the view can report a size.
 * On the first non-null size it unregisters itself and resumes the waiting coroutine with that
 * size. If the observer it was added to is no longer alive, it removes itself from the view's
 * current observer instead.
 */
package app.imagesize;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewSizeResolver sizeResolver;
    public final ViewTreeObserver observer;
    public final CancellableContinuationImpl continuation;

    public boolean resumed;

    public PreDrawListener(ViewSizeResolver sizeResolver, ViewTreeObserver observer, CancellableContinuationImpl continuation) {
        this.sizeResolver = sizeResolver;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeResolver res = sizeResolver;
        Size2 size = res.computeSize();
        if (size != null) {
            ViewTreeObserver viewObserver = observer;
            if (viewObserver.isAlive()) {
                viewObserver.removeOnPreDrawListener(this);
            } else {
                res.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // onPreDraw can run again before the removal takes effect. This flag makes sure the
            // continuation is resumed at most once.
            if (!resumed) {
                resumed = true;
                continuation.resumeWith(size);
            }
        }
        // Returning true lets the current draw go ahead whether or not a size was found.
        return true;
    }
}
