/*
 * Stand-in for transport-runtime's ExecutionModule_ExecutorFactory (the Dagger factory that app.ads.AdComponentFactory's
 * buildAdComponents wires into the runtime's component; the transport runtime is stood in and nothing
 * calls buildAdComponents). It holds only the providers it is built from; get() has nothing to make.
 */
package com.google.android.datatransport.runtime;

import javax.inject.Provider;

public final class ExecutionModule_ExecutorFactory implements Provider<Object> {
    public final Provider<?>[] providers;

    public ExecutionModule_ExecutorFactory(Provider<?>... providers) {
        this.providers = providers;
    }

    public static ExecutionModule_ExecutorFactory create() {
        return new ExecutionModule_ExecutorFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("the transport runtime is stood in");
    }
}
