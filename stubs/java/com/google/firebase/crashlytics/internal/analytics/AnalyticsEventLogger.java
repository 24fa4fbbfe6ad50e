// Stand-in for a Firebase Crashlytics internal interface (Firebase is not served by Maven Central): logs the
// app-exception event ("_ae") to Analytics; implemented by app.support.MultiHolder (the blocking logger that
// waits for the event) and crashlytics.bridge.CallbackAdapter (the Crashlytics-origin logger).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logAnalyticsEvent(Bundle params);
}
