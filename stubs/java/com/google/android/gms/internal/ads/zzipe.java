/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. A caching provider: the delegate is asked once.
 */
package com.google.android.gms.internal.ads;

public final class zzipe implements zzipo {
    private final zzipo delegate;
    private Object value;
    private boolean done;

    private zzipe(zzipo delegate) {
        this.delegate = delegate;
    }

    public static zzipe a(zzipo delegate) {
        return delegate instanceof zzipe ? (zzipe) delegate : new zzipe(delegate);
    }

    @Override
    public synchronized Object zzb() {
        if (!done) {
            value = delegate.zzb();
            done = true;
        }
        return value;
    }
}
