/*
 * Receives ad events one at a time, casts each to AdEvent and passes it to AdAnalytics.logEvent.
 * Any Throwable from logging is swallowed, so the emit still completes.
 */
package app.ads;

import ad.data.AdEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Forwards each collected ad event to {@link AdAnalytics}, ignoring any failure. */
public final class AdEventCollector implements FlowCollector {

    @Override
    public final Object emit(final Object event, final Continuation continuation) {
        final AdEvent adEvent = (AdEvent) event;
        try {
            AdAnalytics.logEvent(adEvent);
        } catch (final Throwable ex) {
            // no-op
        }
        return Unit.INSTANCE;
    }
}
