// Stand-in for Google datatransport (no registry serves it): only the members that
// app.events.MultiTypeProvider (its default scheduler settings) and app.support.MultiHolder.scheduleJob use.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;
import java.util.Map;
import java.util.Set;

/** The upload schedule of each priority. */
public final class SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * Milliseconds until the next upload attempt of a priority: the wait until minTimestamp, or a delay
     * that doubles with each attempt from the priority's delta, whichever is longer, capped at its
     * longest allowed delay (app.support.MultiHolder.scheduleJob).
     */
    public long getScheduleDelay(Priority priority, long minTimestamp, int attemptNumber) {
        ConfigValue value = values.get(priority);
        long backoff = value.delta << Math.min(Math.max(attemptNumber - 1, 0), 20);
        return Math.min(Math.max(backoff, minTimestamp - clock.getTime()), value.maxAllowedDelay);
    }

    /** Conditions an upload waits for. */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    /** The delay, the longest allowed delay (both in milliseconds) and the conditions of one priority. */
    public static final class ConfigValue {
        public final long delta;
        public final long maxAllowedDelay;
        public final Set<Flag> flags;

        public ConfigValue(long delta, long maxAllowedDelay, Set<Flag> flags) {
            this.delta = delta;
            this.maxAllowedDelay = maxAllowedDelay;
            this.flags = flags;
        }
    }
}
