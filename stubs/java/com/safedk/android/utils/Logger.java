// Stand-in for the SafeDK ad-SDK monitor (no registry serves it): only the member that the app's
// startActivity wrappers call. It writes the line to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
