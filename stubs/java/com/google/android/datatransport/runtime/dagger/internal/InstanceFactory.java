/*
 * Stand-in for transport-runtime's shaded dagger.internal.InstanceFactory (the transport runtime is
 * stood in): a provider of one given instance.
 */
package com.google.android.datatransport.runtime.dagger.internal;

import javax.inject.Provider;

public final class InstanceFactory<T> implements Provider<T> {
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceFactory<T> create(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
