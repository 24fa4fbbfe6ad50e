// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The crash controller: its worker set, report sender and the signal that cached reports were handled.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CrashController {
    public final CrashWorkers workers = new CrashWorkers();
    public final ReportSender reporter = new ReportSender();
    public final TaskCompletionSource completion = new TaskCompletionSource();
    /** Whether prepare has run. */
    public boolean prepared;

    /** Readies the controller before cached reports are sent. */
    public static void prepare(CrashController controller) {
        controller.prepared = true;
    }

    /** Sends the events kept for the next start: the stand-in keeps none (app.tortedor.ui.ProxyCallback calls it). */
    public static com.google.android.gms.tasks.Task<Void> sendPendingEvents(CrashController controller) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
