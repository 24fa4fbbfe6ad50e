/*
 * Deferred call to one of two L0.a overloads with a stored timestamp, flag and Zh value. The mode
 * decides whether the stored callback is treated as an Activity or as a View.
 */
package dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.L0;
import com.inmobi.media.Zh;

public final class KeyEventRunnable implements Runnable {
    public final int mode;
    public final L0 target;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it; the cast in run must
     * match the mode.
     */
    public final KeyEvent.Callback callback;
    public final long timestamp;
    public final boolean flag;
    public final Zh type;

    public KeyEventRunnable(L0 target, KeyEvent.Callback callback, long timestamp, boolean flag, Zh type, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
        this.timestamp = timestamp;
        this.flag = flag;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                L0.a(this.target, (Activity) this.callback, this.timestamp, this.flag, this.type);
                return;
            // Any mode other than 0 casts to View, so an Activity passed with mode 1 throws
            // ClassCastException when run.
            default:
                L0.a(this.target, (View) this.callback, this.timestamp, this.flag, this.type);
                return;
        }
    }
}
