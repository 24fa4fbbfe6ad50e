/*
 * No-op disposables that also act as permanently empty fusable queues; INSTANCE reports itself
 * disposed, NEVER does not.
 */
package rx.disposables;

import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable {
    INSTANCE,
    NEVER;

    @Override
    public void clear() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * Both offer overloads throw, since nothing may enter this queue.
     */
    @Override
    public boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    /**
     * Keeps only bit 2 of the requested mode: 3 gives 2, and 1 gives 0.
     */
    @Override
    public int requestFusion(int i) {
        return i & 2;
    }

    @Override
    public Object poll() {
        return null;
    }
}
