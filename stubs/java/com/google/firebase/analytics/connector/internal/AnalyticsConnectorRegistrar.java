// Stand-in for Firebase internals (no registry serves Firebase): only the members that
// app.events.MultiTypeProvider (the analytics connector registrar) uses.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    /** Builds the analytics connector: analytics is not rebuilt, so there is none (null). */
    public static Object zza(ComponentContainer container) {
        return null;
    }
}
