/*
 * Caches one TransportBackend per backend name and builds it on the first request. getBackend asks
 * BackendFactoryProvider for a factory by name and feeds it a CreationContext made from the
 * AppComponent's three slots. It then stores the result, so later calls for the same name return
 * that same instance. The method is synchronized, so concurrent first requests for one name build
 * only one backend.
 */
package app.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.Clock;

import app.holder2.AppComponent;

import java.util.HashMap;

public final class BackendRegistry {

    /**
     * Maps each backend name to the TransportBackend already built for it; in this class only
     * getBackend fills it.
     */
    public final HashMap factories;
    public final AppComponent config;
    public final BackendFactoryProvider factoryRegistry;

    public BackendRegistry(Context context, AppComponent appComponent) {
        BackendFactoryProvider adListener = new BackendFactoryProvider(context);
        this.factories = new HashMap();
        this.factoryRegistry = adListener;
        this.config = appComponent;
    }

    public final synchronized TransportBackend getBackend(String str) {
        BackendFactory cctBackendFactory;
        if (this.factories.containsKey(str)) {
            return (TransportBackend) this.factories.get(str);
        }
        cctBackendFactory = this.factoryRegistry.getFactory(str);
        // Unknown names return null and are not cached, so each later call asks the provider
        // again.
        if (cctBackendFactory == null) {
            return null;
        }
        AppComponent appComponent = this.config;
        // The primary slot is cast to Context and the secondary and tertiary slots to Clock; any
        // other type there throws ClassCastException.
        Context context = (Context) appComponent.primary;
        Clock firstClock = (Clock) appComponent.secondary;
        Clock secondClock = (Clock) appComponent.tertiary;
        TransportBackend create = cctBackendFactory.create(CreationContext.create(context, firstClock, secondClock, str));
        this.factories.put(str, create);
        return create;
    }
}
