/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable
 * registry), used only by the provider graph of EventSender's first constructor. The analytics client type handed to the graph.
 */
package com.google.android.gms.internal.ads;

public class zzgfx {
}
