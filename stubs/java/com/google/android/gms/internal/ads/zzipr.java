/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. The provider of the empty set.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;

public final class zzipr {
    public static final zzipo c = Collections::emptySet;

    private zzipr() {
    }
}
