/*
 * Stand-in for Crashlytics' analytics event receiver (not on the class path): one analytics event,
 * its parameters and name, turned into a breadcrumb.
 */
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void logBreadcrumb(Bundle bundle, String name);
}
