/*
 * Stand-in for the Android datatransport runtime's TransportRuntime (not on the class path), as the
 * Dagger provider in AppComponent builds it: its two clocks, scheduler, store and initializer.
 */
package delivery;

import clock.WallTimeSource;
import scheduling.TaskScheduler;
import storage.EventStore;
import uptime.UptimeSource;

public final class DeliveryRuntime {
    public final WallTimeSource eventClock;
    public final UptimeSource uptimeClock;
    public final TaskScheduler scheduler;
    public final EventStore eventStore;
    public final Object initializer;

    public DeliveryRuntime(WallTimeSource eventClock, UptimeSource uptimeClock, TaskScheduler scheduler,
            EventStore eventStore, Object initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.initializer = initializer;
    }
}
