// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The thread check made before a crash is handed to the common worker.
package util;

public final class Utils {
    private Utils() {
    }

    /** Crashes may be handled on any thread, so there is nothing to reject. */
    public static void checkThread() {
    }
}
