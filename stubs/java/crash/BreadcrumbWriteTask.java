/*
 * Stand-in for the Crashlytics breadcrumb write task (not on the class path): writes one breadcrumb
 * at its time offset into the core's log.
 */
package crash;

public final class BreadcrumbWriteTask implements Runnable {
    public final CrashCore core;
    public final long elapsed;
    public final String message;
    public final int kind;

    public BreadcrumbWriteTask(CrashCore core, long elapsed, String message, int kind) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.writeToLog(elapsed, message);
    }
}
