// Stand-in for a Firebase Crashlytics internal class (Firebase is not served by Maven Central): the SDK's
// log, as app.support.MultiHolder.logAnalyticsEvent writes it (tag FirebaseCrashlytics).
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void d(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void w(String message, Throwable throwable) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, throwable);
        }
    }
}
