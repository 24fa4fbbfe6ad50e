/*
 * Stand-in for transport-runtime's EventStoreModule_PackageNameFactory (the Dagger factory that app.ads.AdComponentFactory's
 * buildAdComponents wires into the runtime's component; the transport runtime is stood in and nothing
 * calls buildAdComponents). It holds only the providers it is built from; get() has nothing to make.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import javax.inject.Provider;

public final class EventStoreModule_PackageNameFactory implements Provider<Object> {
    public final Provider<?>[] providers;

    public EventStoreModule_PackageNameFactory(Provider<?>... providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("the transport runtime is stood in");
    }
}
