// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The controller's worker set (only the common worker is used).
package crash;

import worker.TaskWorker;

public final class CrashWorkers {
    public final TaskWorker commonWorker = new TaskWorker();
}
