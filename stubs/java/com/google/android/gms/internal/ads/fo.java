/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A provider with no inputs, shared as the static a.
 */
package com.google.android.gms.internal.ads;

public final class fo implements zzipo {
    public static final fo a = new fo();

    private fo() {
    }

    @Override
    public Object zzb() {
        return this;
    }
}
