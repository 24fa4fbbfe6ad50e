package app.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import hd.AdListener;

import app.holder2.AppComponent;

import java.util.HashMap;

/**
 * Creates each transport backend at most once per name and caches it in factories.
 */
public final class BackendRegistry {

    public final HashMap factories;
    public final AppComponent config;
    public final AdListener factoryRegistry;

    public BackendRegistry(Context context, AppComponent appComponent) {
        AdListener adListener = new AdListener(context, 12);
        this.factories = new HashMap();
        this.factoryRegistry = adListener;
        this.config = appComponent;
    }

    /**
     * Synchronized so concurrent callers for one name share the cached instance. Names without a
     * factory return null and are not cached, so the lookup repeats.
     */
    public final synchronized TransportBackend getBackend(String str) {
        CctBackendFactory cctBackendFactory;
        if (this.factories.containsKey(str)) {
            return (TransportBackend) this.factories.get(str);
        }
        cctBackendFactory = this.factoryRegistry.getFactory(str);
        if (cctBackendFactory == null) {
            return null;
        }
        AppComponent appComponent = this.config;
        // The AppComponent slots are read in order as the context and then two clocks, matching
        // CreationContext's argument order.
        Context context = (Context) appComponent.primary;
        x5.Clock firstClock = (x5.Clock) appComponent.secondary;
        x5.Clock secondClock = (x5.Clock) appComponent.tertiary;
        TransportBackend create = cctBackendFactory.create(new CreationContext(context, firstClock, secondClock, str));
        this.factories.put(str, create);
        return create;
    }
}
