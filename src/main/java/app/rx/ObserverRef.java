/*
 * Acts as a disposable whose state lives in the inherited AtomicReference: isDisposed() reports
 * whether it holds DisposableHelper.DISPOSED, dispose() swaps that marker in, and downstream only
 * keeps the constructor's observer.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * Disposable reference that keeps the callback it was created with.
 */
public final class ObserverRef extends AtomicReference<Disposable> implements Disposable {

    public final ConsumerSingleObserver downstream;

    public ObserverRef(ConsumerSingleObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public String toString() {
        return ObserverRef.class.getSimpleName() +"{" + super.toString() + "}";
    }
}
