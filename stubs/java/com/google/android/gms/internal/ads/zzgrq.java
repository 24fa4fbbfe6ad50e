/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A factory over its input providers: zzb() gives their current values in order.
 */
package com.google.android.gms.internal.ads;

public final class zzgrq implements zzipo {
    private final zzipo[] inputs;

    public zzgrq(zzipo... inputs) {
        this.inputs = inputs;
    }

    @Override
    public Object zzb() {
        Object[] values = new Object[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            values[i] = inputs[i].zzb();
        }
        return values;
    }
}
