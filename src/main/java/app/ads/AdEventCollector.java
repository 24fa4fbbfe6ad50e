/*
 * Receives ad events one at a time, casts each to AdEvent and passes it to AdAnalytics.logEvent.
 * Any Throwable from logging is swallowed, so the emit still completes.
 */
package app.ads;

import ad.data.AdEvent;

/** Forwards each collected ad event to {@link AdAnalytics}, ignoring any failure. */
public final class AdEventCollector implements ul.j_2 {

    @Override
    public final Object emit(final Object event, final oi.c_2 continuation) {
        final AdEvent adEvent = (AdEvent) event;
        try {
            AdAnalytics.logEvent(adEvent);
        } catch (final Throwable ex) {
            // no-op
        }
        return ki.z_2.a;
    }
}
