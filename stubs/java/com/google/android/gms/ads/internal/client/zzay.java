/*
 * Stand-in for the Google Mobile Ads SDK's internal client registry (not served by any reachable
 * registry), named by app.crash.MultiModeWebViewClient mode 1: g.a.b(context, dp) converts a height
 * in density-independent pixels to pixels.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class zzay {
    public static final zzay g = new zzay();

    public final Units a = new Units();

    public static final class Units {
        public int b(Context context, int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
