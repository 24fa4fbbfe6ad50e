/*
 * Interrupts the thread that created the node when its job is cancelled, and lets that thread
 * later opt out of the interrupt or absorb it. A single int state moves only by compare-and-set: 0
 * idle, 1 cleared, 2 interrupting, 3 interrupted. invoke takes the state from 0 to 2 to 3.
 * clearInterrupt takes it from 0 to 1, or, once it is 3, resets the thread's interrupt flag.
 */
package job.state;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobNode;

public final class CancellableJob extends JobNode {
    /**
     * Reaches _state$volatile by its field name, so renaming that field breaks this updater when
     * the class loads.
     */
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableJob.class, "_state$volatile");
    private volatile int _state$volatile;
    public DisposableHandle handle;
    /**
     * Captured at construction, so the node must be built on the thread that cancellation should
     * interrupt.
     */
    public final Thread thread = Thread.currentThread();

    public static void illegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    @Override
    public final boolean getOnCancelling() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        int i;
        do {
            atomicIntegerFieldUpdater = stateUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i != 1 && i != 2) {
                    if (i != 3) {
                        illegalState(i);
                        throw null;
                    }
                    return;
                }
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, 2));
        this.thread.interrupt();
        // Publishing 3 only after interrupt() is what releases a clearInterrupt call that is
        // spinning on state 2.
        atomicIntegerFieldUpdater.set(this, 3);
    }

    public final void clearInterrupt() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 2) {
                    // A concurrent cancel is interrupting the thread; spin until it has finished.
                    continue;
                } else if (i != 3) {
                    illegalState(i);
                    throw null;
                } else {
                    Thread.interrupted();
                    return;
                }
            }
            // Winning the swap from 0 to 1 makes any later invoke return without interrupting the
            // thread.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                DisposableHandle disposableHandle = this.handle;
                if (disposableHandle != null) {
                    disposableHandle.dispose();
                }
                return;
            }
        }
    }
}
