// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// dispatch.MultiActionFunction and com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

public final class pi {
    /** The SDK callback: nothing is done. */
    public static Object a(pi owner, boolean value) {
        return kotlin.Unit.INSTANCE;
    }
}
