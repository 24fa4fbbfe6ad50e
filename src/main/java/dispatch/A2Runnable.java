/*
 * Runnable that holds one a2_2 instance and a mode fixed at construction, and on run passes that
 * instance to one of five static a2_2 methods picked by the mode.
 */
package dispatch;

import com.inmobi.media.a2_2;

public final class A2Runnable implements Runnable {
    public final int mode;
    public final a2_2 target;

    public A2Runnable(a2_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                a2_2.a(this.target);
                return;
            case 1:
                a2_2.f(this.target);
                return;
            case 2:
                a2_2.d(this.target);
                return;
            case 3:
                a2_2.c(this.target);
                return;
            // Mode 4 and every value outside 0 to 3, negative ones included, call a2_2.b.
            default:
                a2_2.b(this.target);
                return;
        }
    }
}
