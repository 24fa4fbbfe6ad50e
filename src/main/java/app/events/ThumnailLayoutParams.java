/*
 * A merged class chosen by kind. Kind 29 is the wall clock that the default upload schedule of
 * app.events.MultiTypeProvider reads (the time in milliseconds since the epoch); flag is the
 * second value that its creator passes.
 */
package app.events;

import com.google.android.datatransport.runtime.time.Clock;

public final class ThumnailLayoutParams implements Clock {
    public final int kind;
    public final boolean flag;

    public ThumnailLayoutParams(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
