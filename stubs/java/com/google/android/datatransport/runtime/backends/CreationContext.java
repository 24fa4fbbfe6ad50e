/*
 * Stand-in for Google datatransport's CreationContext (no registry serves the transport runtime): what a
 * backend factory is given when app.backend.BackendRegistry builds a backend (the application context,
 * the wall and monotonic clocks, the backend's name). Called members only.
 */
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class CreationContext {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    private CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }

    public static CreationContext create(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        return new CreationContext(applicationContext, wallClock, monotonicClock, backendName);
    }
}
