/*
 * Stand-in for the Google Mobile Ads SDK's internal logger (not served by any reachable registry),
 * named by app.crash.MultiModeWebViewClient mode 1: i(message, error) logs a warning.
 */
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzo {
    private zzo() {
    }

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
