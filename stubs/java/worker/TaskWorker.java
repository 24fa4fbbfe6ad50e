// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// A serial task queue: each task is chained onto tail under lock and runs on executor.
package worker;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskWorker {
    public final Object lock = new Object();
    public Task tail = Tasks.forResult(null);
    public final ExecutorService executor;

    public TaskWorker(ExecutorService executor) {
        this.executor = executor;
    }

    public TaskWorker() {
        this(Executors.newSingleThreadExecutor());
    }
}
