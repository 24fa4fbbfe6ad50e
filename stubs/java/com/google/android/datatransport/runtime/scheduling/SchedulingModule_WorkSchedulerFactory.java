/*
 * Stand-in for transport-runtime's SchedulingModule_WorkSchedulerFactory (the Dagger factory that app.ads.AdComponentFactory's
 * buildAdComponents wires into the runtime's component; the transport runtime is stood in and nothing
 * calls buildAdComponents). It holds only the providers it is built from; get() has nothing to make.
 */
package com.google.android.datatransport.runtime.scheduling;

import javax.inject.Provider;

public final class SchedulingModule_WorkSchedulerFactory implements Provider<Object> {
    public final Provider<?>[] providers;

    public SchedulingModule_WorkSchedulerFactory(Provider<?>... providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("the transport runtime is stood in");
    }
}
