// Stand-in for a Vungle (Liftoff) ad SDK class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

public final class AnalyticsClient {
    /** The SDK callback: nothing is done. */
    public static void d(Sdk.SDKError.Reason reason, String message, LogEntry entry) {
    }
}
