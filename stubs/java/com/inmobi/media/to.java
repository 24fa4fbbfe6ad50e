// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import android.content.Context;
import com.inmobi.media.core.config.models.AdConfig;

public final class to {
    /** The SDK callback: nothing is done. */
    public static void a(AdConfig.WebAssetCacheConfig config, to owner, Context context) {
    }
}
