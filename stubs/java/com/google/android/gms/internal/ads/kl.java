/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A provider that hands back its owner, tagged with a kind.
 */
package com.google.android.gms.internal.ads;

public final class kl implements zzipo {
    private final Object owner;
    public final int kind;

    public kl(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object zzb() {
        return owner;
    }
}
