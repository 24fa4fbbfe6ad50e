/*
 * One-shot pre-draw listener for ViewSizeResolver. Before each draw it retries computeSize; once a
 * Size exists, it unregisters itself and resumes the continuation with that size.
 */
package app.size;

import android.view.ViewTreeObserver;

/**
 * An [OnPreDrawListener] that waits until the view has a size and then resumes the continuation with it.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ViewSizeResolver resolver;
    public final ViewTreeObserver viewTreeObserver;
    public final rl.g_2 continuation;
    /**
     * Keeps the continuation from being resumed twice if onPreDraw runs again before the removal
     * takes effect.
     */
    public boolean resumed;

    public PreDrawListener(ViewSizeResolver resolver, ViewTreeObserver viewTreeObserver, rl.g_2 continuation) {
        this.resolver = resolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeResolver sizeResolver = this.resolver;
        Size size = sizeResolver.computeSize();
        // The listener stays registered and the frame still draws; the next frame tries again.
        if (size == null) return true;

        ViewTreeObserver observer = this.viewTreeObserver;
        // A tree observer that is no longer alive can't be used, so removal falls back to the
        // view's current observer.
        if (observer.isAlive()) { observer.removeOnPreDrawListener(this); }
        else { sizeResolver.view.getViewTreeObserver().removeOnPreDrawListener(this); }

        if (!this.resumed) { this.resumed = true; this.continuation.resumeWith(size); }
        // Always true, so the pending frame draws whether or not the size is known.
        return true;
    }
}
