/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable registry),
 * named by app.crash.MultiModeWebViewClient mode 1: d(code, message, cause) builds the error that the
 * ad frame reports to its listener.
 */
package com.google.android.gms.internal.ads;

public final class zzfnl {
    public final int code;
    public final String message;
    public final Object cause;

    private zzfnl(int code, String message, Object cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static zzfnl d(int code, String message, Object cause) {
        return new zzfnl(code, message, cause);
    }
}
