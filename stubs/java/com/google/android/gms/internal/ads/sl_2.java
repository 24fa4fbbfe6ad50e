/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A provider with no inputs, shared as the static a.
 */
package com.google.android.gms.internal.ads;

public final class sl_2 implements zzipo {
    public static final sl_2 a = new sl_2();

    private sl_2() {
    }

    @Override
    public Object zzb() {
        return this;
    }
}
