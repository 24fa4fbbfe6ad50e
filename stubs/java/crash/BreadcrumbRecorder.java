/*
 * Stand-in for the Crashlytics breadcrumb handler (not on the class path): the core it records into.
 */
package crash;

public final class BreadcrumbRecorder {
    public final CrashCore core;

    public BreadcrumbRecorder(CrashCore core) {
        this.core = core;
    }
}
