/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A provider: zzb() yields its value.
 */
package com.google.android.gms.internal.ads;

public interface zzipo {
    Object zzb();
}
