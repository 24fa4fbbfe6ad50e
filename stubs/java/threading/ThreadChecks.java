/*
 * Stand-in for the Crashlytics thread assertion (not on the class path): assertWorkerThread fails
 * on the main thread.
 */
package threading;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void assertWorkerThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Must not be called on a main thread");
        }
    }
}
