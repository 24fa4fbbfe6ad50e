/*
 * Runnable bound to one qa_2 instance that, on run, calls the static qa_2 method picked by mode:
 * a, b or c for modes 0 to 2.
 */
package dispatch;

import com.inmobi.media.qa_2;

public final class QaRunnable implements Runnable {
    public final int mode;
    public final qa_2 target;

    public QaRunnable(qa_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                qa_2.a(this.target);
                return;
            case 1:
                qa_2.b(this.target);
                return;
            case 2:
                qa_2.c(this.target);
                return;
            // Mode 3 and every value outside 0 to 2 call qa_2.e.
            default:
                qa_2.e(this.target);
                return;
        }
    }
}
