/*
 * Stand-in for Crashlytics' breadcrumb source (not on the class path): where the breadcrumb
 * recorder registers.
 */
package breadcrumb;

import crash.BreadcrumbRecorder;

public interface BreadcrumbRegistry {
    void registerAnalyticsReceiver(BreadcrumbRecorder recorder);
}
