/*
 * The transport backends that the app's manifest names (its R8 name was hd.AdListener, kind 12; the
 * transport runtime's backend discovery): the meta-data of the service
 * com.google.android.datatransport.runtime.backends.TransportBackendDiscovery maps "backend:<factory
 * class>" to the comma-separated names of the backends that class builds, and getFactory builds the
 * factory of one name. Missing from the first commit; written from BackendRegistry, its only caller.
 */
package app.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.runtime.backends.BackendFactory;

import java.util.HashMap;
import java.util.Map;

public final class BackendFactoryProvider {
    private static final String DISCOVERY_SERVICE = "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery";
    private static final String BACKEND_KEY_PREFIX = "backend:";

    private final Context context;
    /** Backend name to factory class name, read from the manifest on first use. */
    private Map<String, String> factoryClasses;

    public BackendFactoryProvider(Context context) {
        this.context = context;
    }

    /** Null when no factory is declared for the name or it cannot be built. */
    public BackendFactory getFactory(String name) {
        String className = discover().get(name);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).asSubclass(BackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + " for backend " + name, e);
            return null;
        }
    }

    private Map<String, String> discover() {
        if (factoryClasses != null) {
            return factoryClasses;
        }
        Map<String, String> classes = new HashMap<>();
        Bundle metaData = null;
        try {
            ServiceInfo info = context.getPackageManager()
                    .getServiceInfo(new ComponentName(context, DISCOVERY_SERVICE), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.", e);
        }
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                Object value = metaData.get(key);
                if (value instanceof String && key.startsWith(BACKEND_KEY_PREFIX)) {
                    for (String backend : ((String) value).split(",", -1)) {
                        String trimmed = backend.trim();
                        if (!trimmed.isEmpty()) {
                            classes.put(trimmed, key.substring(BACKEND_KEY_PREFIX.length()));
                        }
                    }
                }
            }
        }
        factoryClasses = classes;
        return classes;
    }
}
