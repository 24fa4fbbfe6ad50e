/*
 * Stand-in for the Android datatransport runtime's uptime clock (not on the class path): getTime
 * is SystemClock.elapsedRealtime().
 */
package uptime;

import android.os.SystemClock;

public final class UptimeSource implements com.google.android.datatransport.runtime.time.Clock {
    public final int kind;

    public UptimeSource(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
