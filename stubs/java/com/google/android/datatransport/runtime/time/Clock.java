// Stand-in for Google datatransport (no registry serves it): only the members that
// app.events.MultiTypeProvider (its default scheduler settings) uses.
package com.google.android.datatransport.runtime.time;

/** A source of the current time in milliseconds. */
public interface Clock {
    long getTime();
}
