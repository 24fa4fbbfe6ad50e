/*
 * Runnable bound to one Ca instance that, on run, calls Ca.b for mode 0, Ca.a for mode 1 and Ca.c
 * for any other mode.
 */
package dispatch;

import com.inmobi.media.Ca;

public final class CaRunnable implements Runnable {
    public final int mode;
    public final Ca target;

    public CaRunnable(Ca target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Ca.b(this.target);
                return;
            case 1:
                Ca.a(this.target);
                return;
            default:
                Ca.c(this.target);
                return;
        }
    }
}
