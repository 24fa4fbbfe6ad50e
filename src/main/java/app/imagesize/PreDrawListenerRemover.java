/*
 * Cancellation handler for ViewSizeResolver.getSize. When the waiting coroutine is cancelled, it
 * takes the pending PreDrawListener off the view. It uses the captured observer if it is still
 * alive, otherwise the view's current one. It ignores its argument and returns Unit.
 */
package app.imagesize;

import android.view.ViewTreeObserver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PreDrawListenerRemover implements Function1 {
    public final ViewSizeResolver sizeResolver;
    public final ViewTreeObserver observer;
    public final PreDrawListener listener;

    public PreDrawListenerRemover(ViewSizeResolver sizeResolver, ViewTreeObserver observer, PreDrawListener listener) {
        this.sizeResolver = sizeResolver;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object input) {
        ViewTreeObserver observer = this.observer;
        PreDrawListener listener = this.listener;
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(listener);
        }
        else {
            sizeResolver.view.getViewTreeObserver().removeOnPreDrawListener(listener);
        }
        return Unit.INSTANCE;
    }
}
