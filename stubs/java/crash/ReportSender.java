// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The controller's report sender: there are no reports to send.
package crash;

import worker.TaskWorker;

public final class ReportSender {
    /** Sends the cached reports on the worker: the stand-in keeps none, so nothing is sent. */
    public void send(Object settings, TaskWorker worker) {
    }

    /** Sends the reports of a session on the executor: the stand-in keeps none (app.tortedor.ui.ProxyCallback calls it). */
    public com.google.android.gms.tasks.Task<Void> sendReports(String sessionId, java.util.concurrent.Executor executor) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
