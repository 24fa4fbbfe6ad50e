/*
 * Stand-in for transport-runtime's generated DaggerTransportRuntimeComponent (the transport runtime is
 * stood in): the providers that app.ads.AdComponentFactory.buildAdComponents fills in order (a the
 * executor, b the application context, c the backend registry, d the schema manager, e the event
 * store, f the runtime). Nothing calls buildAdComponents.
 */
package com.google.android.datatransport.runtime;

import javax.inject.Provider;

public final class DaggerTransportRuntimeComponent {
    public Provider<?> a;
    public Provider<?> b;
    public Provider<?> c;
    public Provider<?> d;
    public Provider<?> e;
    public Provider<?> f;
}
