/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. Collects providers; c() gives a provider of the set of their values.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class zzipq {
    private final List<zzipo> providers;

    public zzipq(int setSize, int collectionSize) {
        providers = new ArrayList<>(setSize + collectionSize);
    }

    public zzipq a(zzipo provider) {
        providers.add(provider);
        return this;
    }

    public zzipo c() {
        final List<zzipo> copy = new ArrayList<>(providers);
        return () -> {
            Set<Object> values = new LinkedHashSet<>();
            for (zzipo p : copy) {
                values.add(p.zzb());
            }
            return values;
        };
    }
}
