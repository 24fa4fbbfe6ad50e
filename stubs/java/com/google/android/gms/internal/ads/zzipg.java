/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A provider of one fixed instance.
 */
package com.google.android.gms.internal.ads;

public final class zzipg implements zzipo {
    private final Object instance;

    private zzipg(Object instance) {
        this.instance = instance;
    }

    public static zzipg a(Object instance) {
        return new zzipg(instance);
    }

    @Override
    public Object zzb() {
        return instance;
    }
}
