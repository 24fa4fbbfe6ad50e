/*
 * Acts as a disposable whose state lives in the inherited AtomicReference: c() reports whether it
 * holds vh.a_2.DISPOSED, a() passes this object to vh.a_2.b, and observer only keeps the
 * constructor's callback.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import sh.b_2;

/**
 * Disposable reference that keeps the callback it was created with.
 */
public final class ObserverRef extends AtomicReference<b_2> implements b_2 {

    public final yh.b_2 observer;

    public ObserverRef(yh.b_2 observer) {
        this.observer = observer;
    }

    @Override
    public boolean c() {
        return get() == vh.a_2.DISPOSED;
    }

    @Override
    public void a() {
        vh.a_2.b(this);
    }

    @Override
    public String toString() {
        return ObserverRef.class.getSimpleName() +"{" + super.toString() + "}";
    }
}
