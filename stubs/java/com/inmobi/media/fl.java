// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public final class fl {
    /** The SDK callback: nothing is done. */
    public static void b(InMobiUnifiedIdInterface listener, JSONObject ids, Error error) {
    }
}
