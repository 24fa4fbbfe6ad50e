/*
 * Passes analytics events to the AppMeasurementSdk only after EventFilter accepts them, and keeps
 * one listener registration per origin. logEvent checks the event, adds a marker to one origin and
 * event pair, and forwards it. registerListener picks a registration type from the origin, wraps
 * the shared sdk and the listener in it, and stores it in the concurrent map keyed by origin. The
 * static instance field is not set here.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

import registration.RegistrationHandle;

import ads.AdListener;

import app.analytics.events.ClxListenerRegistration;
import app.analytics.events.EventFilter;
import app.analytics.events.FiamListenerRegistration;

public final class AnalyticsManager implements AnalyticsConnector {
    public final AppMeasurementSdk sdk;
    public final ConcurrentHashMap listeners;
    public static volatile AnalyticsManager instance;
    public AnalyticsManager(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.sdk = appMeasurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        // There are three gates, checked in order: the origin is not excluded, the parameters are
        // valid for the event name, and the event is allowed for that origin. An event that fails
        // any one of them is dropped silently.
        if ((!EventFilter.excludedOrigins.contains(str)) && EventFilter.hasValidParams(bundle, str2)) {
            if (EventFilter.isAllowedEvent(str, str2, bundle)) {
                // Only origin "clx" with event "_ae" gets "_r" set to 1 before logging, and the
                // caller's own bundle is changed.
                if ("clx".equals(str) && "_ae".equals(str2)) {
                    bundle.putLong("_r", 1L);
                }
                sdk.logEvent(str, str2, bundle);
            }
        }
    }
    // Registers at most one listener per origin; returns null if the origin is excluded, taken or unsupported.
    @Override
    public final RegistrationHandle registerListener(String str, AdListener listener) {
        Object registration;
        Preconditions.checkNotNull(listener);
        if ((EventFilter.excludedOrigins.contains(str))) {
            return null;
        }
        // An empty origin skips the taken check, but it then matches neither "fiam" nor "clx", so
        // it still gets null.
        if ((!str.isEmpty()) && this.listeners.containsKey(str) && this.listeners.get(str) != null) {
            return null;
        } else if ("fiam".equals(str)) {
            registration = new FiamListenerRegistration(sdk, listener);
        } else {
            boolean equals = "clx".equals(str);
            AppMeasurementSdk sdk = this.sdk;
            registration = equals ? new ClxListenerRegistration(sdk, listener) : null;
        }
        if (registration == null) {
            return null;
        }
        this.listeners.put(str, registration);
        return new RegistrationHandle(25);
    }

}
