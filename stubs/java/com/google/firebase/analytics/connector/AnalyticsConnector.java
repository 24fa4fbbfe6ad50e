// Stand-in for Firebase's analytics connector interface (no registry serves Firebase): only the
// member that crashlytics.bridge.CallbackAdapter (the Crashlytics-origin event logger) calls.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
