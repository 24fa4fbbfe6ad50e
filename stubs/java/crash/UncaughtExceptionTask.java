// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The report task for one uncaught exception: no report is written, the task just finishes.
package crash;

import animation.keyframe.SettingsProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class UncaughtExceptionTask implements Callable<Task<Void>> {
    public final CrashController controller;
    public final long timestampMillis;
    public final Throwable error;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public UncaughtExceptionTask(CrashController controller, long timestampMillis, Throwable error, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.error = error;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Task<Void> call() {
        return Tasks.forResult(null);
    }
}
