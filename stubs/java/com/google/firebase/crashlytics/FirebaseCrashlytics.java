/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no reachable
 * registry serves. Only the members that the app calls: getInstance, log and recordException. The
 * breadcrumbs and the non-fatal reports are kept in memory and written to the log instead of being
 * sent to Google.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    /** Breadcrumbs given to log, oldest first. */
    public final List<String> logs = new ArrayList<>();
    /** Non-fatal throwables given to recordException, oldest first. */
    public final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void log(String message) {
        logs.add(message);
        Log.i(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        recorded.add(throwable);
        Log.w(TAG, "non-fatal: " + throwable, throwable);
    }
}
