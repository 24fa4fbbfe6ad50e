package rx.disposables;

import rx.queue.FusedQueue;

/**
 * Always-empty queue and no-op disposable. INSTANCE reports disposed; NEVER does not.
 */
public enum EmptyDisposable implements FusedQueue {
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

    @Override
    public boolean offer(Object obj) {
        // offer always throws, since nothing may ever be queued here.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int i) {
        return 2;
    }

    @Override
    public Object poll() {
        return null;
    }
}
