/*
 * Stand-in for the Android datatransport runtime's wall-time clock (not on the class path):
 * getTime is System.currentTimeMillis().
 */
package clock;

public final class WallTimeSource implements com.google.android.datatransport.runtime.time.Clock {
    public final int kind;

    public WallTimeSource(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
