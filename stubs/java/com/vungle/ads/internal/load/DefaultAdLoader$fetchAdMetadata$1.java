// Stand-in for a Vungle (Liftoff) ad SDK class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;

public final class DefaultAdLoader$fetchAdMetadata$1 {
    /** The SDK callback: nothing is done. */
    public static void b(DefaultAdLoader loader, Placement placement, Response response) {
    }
}
