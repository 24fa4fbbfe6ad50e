// Stand-in for a Firebase Crashlytics internal interface (Firebase is not served by Maven Central): hears the
// Analytics events that Crashlytics listens for (app.support.MultiHolder counts down its wait on "_ae").
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
