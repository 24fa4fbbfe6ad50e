// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import android.view.ViewGroup;

public final class C3 {
    /** The SDK callback: nothing is done. */
    public static void a(C3 owner, ViewGroup parent, Mo value) {
    }
}
