/*
 * Stand-in for an internal error of Google's User Messaging Platform SDK (stood in, stubs-ads.md),
 * named by app.crash.MultiModeWebViewClient mode 2: a code and a message.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzg extends Exception {
    public final int code;

    public zzg(int code, String message) {
        super(message);
        this.code = code;
    }
}
