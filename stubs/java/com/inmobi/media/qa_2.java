// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// dispatch.MultiActionFunction and com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import android.content.Context;

public final class qa_2 {
    /** The SDK callback: nothing is done. */
    public static Object a(qa_2 owner, e6_2 value) {
        return kotlin.Unit.INSTANCE;
    }
    /** The SDK callback: nothing is done. */
    public static void a(qa_2 owner, g1_2 value, Context context) {
    }
    /** The SDK callback: nothing is done. */
    public static void a(qa_2 owner, pi value, Context context) {
    }
}
