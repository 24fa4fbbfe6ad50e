/*
 * Stand-in for the Crashlytics core (not on the class path), with the members the app's merged
 * callbacks use: the start time, the worker executors and the breadcrumb log, which keeps each
 * entry with its time offset in memory (there is no crash-report server in this build).
 */
package crash;

import java.util.ArrayList;
import java.util.List;

public final class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashWorkers workers = new CrashWorkers();
    public final List<String> log = new ArrayList<>();

    public synchronized void writeToLog(long elapsed, String message) {
        log.add(elapsed + " " + message);
    }
}
