/*
 * Stand-in for transport-runtime's shaded dagger.internal.DoubleCheck (the transport runtime is stood
 * in): provider(delegate) returns a provider that asks the delegate once and keeps the value.
 */
package com.google.android.datatransport.runtime.dagger.internal;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    private Provider<T> delegate;
    private T instance;
    private boolean done;

    private DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Provider<T> provider(Provider<T> delegate) {
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<>(delegate);
    }

    @Override
    public synchronized T get() {
        if (!done) {
            instance = delegate.get();
            done = true;
            delegate = null;
        }
        return instance;
    }
}
