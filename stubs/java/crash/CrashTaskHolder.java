/*
 * Stand-in for the Crashlytics crash-time task holder (not on the class path): its controller.
 */
package crash;

public final class CrashTaskHolder {
    public final CrashController controller;

    public CrashTaskHolder(CrashController controller) {
        this.controller = controller;
    }
}
