// Stand-in for a Moloco ad SDK class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;

public final class a_2$a {
    /** The SDK callback: nothing is done. */
    public static void a(MolocoUnityLoadCallback callback, String adUnitId, MolocoAdError error) {
    }
}
