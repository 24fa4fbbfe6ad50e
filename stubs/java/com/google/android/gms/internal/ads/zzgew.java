/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable registry),
 * named only by app.crash.StartupCoroutine case 12, a suspend step that hands it a string (nothing in
 * the app builds that case). e(holder, value) keeps the last value handed in.
 */
package com.google.android.gms.internal.ads;

public final class zzgew {
    public String value;

    public static void e(zzgew holder, String value) {
        holder.value = value;
    }
}
