/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A provider with no inputs, shared as the static a.
 */
package com.google.android.gms.internal.ads;

public final class il_2 implements zzipo {
    public static final il_2 a = new il_2();

    private il_2() {
    }

    @Override
    public Object zzb() {
        return this;
    }
}
