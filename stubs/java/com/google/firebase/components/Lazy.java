// Stand-in for Firebase internals (no registry serves Firebase): the lazily built component value that
// com.google.firebase.concurrent.ExecutorsRegistrar holds (okio.a_2 kinds 9-11 read it).
package com.google.firebase.components;

import java.util.concurrent.Callable;

public final class Lazy<T> {
    private Callable<T> factory;
    private volatile T value;

    public Lazy(Callable<T> factory) {
        this.factory = factory;
    }

    /** Builds the value on first use and keeps it. */
    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    try {
                        value = factory.call();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    factory = null;
                }
            }
        }
        return value;
    }
}
