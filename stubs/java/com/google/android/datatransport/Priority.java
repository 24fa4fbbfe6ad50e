// Stand-in for Google datatransport (no registry serves it): only the members that
// app.events.MultiTypeProvider (its default scheduler settings) uses.
package com.google.android.datatransport;

/** How urgently an event is uploaded. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
