/*
 * Stand-in for transport-runtime's MetadataBackendRegistry_Factory (the Dagger factory that app.ads.AdComponentFactory's
 * buildAdComponents wires into the runtime's component; the transport runtime is stood in and nothing
 * calls buildAdComponents). It holds only the providers it is built from; get() has nothing to make.
 */
package com.google.android.datatransport.runtime.backends;

import javax.inject.Provider;

public final class MetadataBackendRegistry_Factory implements Provider<Object> {
    public final Provider<?>[] providers;

    public MetadataBackendRegistry_Factory(Provider<?>... providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("the transport runtime is stood in");
    }
}
