/*
 * Runnable bound to one sa instance that, on run, calls sa.a for mode 0, sa.b for mode 1 and sa.c
 * for every other value.
 */
package dispatch;

import com.inmobi.media.sa;

public final class SaRunnable implements Runnable {
    public final int mode;
    public final sa target;

    public SaRunnable(sa target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                sa.a(this.target);
                return;
            case 1:
                sa.b(this.target);
                return;
            default:
                sa.c(this.target);
                return;
        }
    }
}
