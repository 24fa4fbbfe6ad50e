// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The continuation that a worker chains onto its tail: kind 7 runs an UncaughtExceptionTask.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import crash.UncaughtExceptionTask;

public final class TaskContinuation implements Continuation<Object, Task<Void>> {
    public final Object target;
    public final int kind;

    public TaskContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Task<Object> previous) {
        return ((UncaughtExceptionTask) target).call();
    }
}
