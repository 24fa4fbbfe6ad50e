/*
 * Creates CachedAd backends by name through CctBackendFactory and caches each one, so every name
 * is built at most once per cache.
 */
package app.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.crypto.tink.internal.b0_2;

import java.util.HashMap;

import app.support.MultiHolder;
import app.time.Clock;

public final class BackendCache {
    public final HashMap cache;
    public final b0_2 store;
    public final MultiHolder config;

    public BackendCache(Context context, MultiHolder config) {
        b0_2 store = new b0_2(context);
        HashMap cache = new HashMap<>();
        this.store = store;
        this.cache = cache;
        this.config = config;
    }

    /**
     * The method is synchronized, so concurrent lookups share one HashMap and each name is created
     * only once. On a miss, store.l(name) supplies the factory. If that yields null, null is
     * returned and nothing is cached, so a later call tries again.
     */
    public final synchronized CachedAd getBackend(String name) {
        if (this.cache.containsKey(name)) {
            return (CachedAd) this.cache.get(name);
        } else {
            CctBackendFactory factory = this.store.l(name);
            if (factory == null) {
                return null;
            } else {
                MultiHolder holder = this.config;
                // config must hold a Context first and Clock objects second and third, or these
                // casts fail with ClassCastException.
                Context context = (Context) holder.first;
                Clock firstClock = (Clock) holder.second;
                Clock secondClock = (Clock) holder.third;
                CachedAd backend = factory.create(new OnEncodingChangedListener(context, firstClock, secondClock, name));
                this.cache.put(name, backend);
                return backend;
            }
        }
    }
}
