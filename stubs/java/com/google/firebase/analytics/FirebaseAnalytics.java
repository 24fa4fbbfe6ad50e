/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no reachable
 * registry serves. Only the members that the app calls: getInstance and logEvent. Events are kept
 * in memory, newest last, and written to the log instead of being sent to Google.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The events logged so far, as (name, parameters) pairs. */
    public final List<android.util.Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (events) {
            events.add(new android.util.Pair<>(name, copy));
        }
        Log.d("FirebaseAnalytics", "event " + name + " " + copy);
    }
}
