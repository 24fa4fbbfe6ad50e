// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class l1 {
    /** The SDK callback: nothing is done. */
    public static void a(l1 owner, Function0 action, Function1 callback) {
    }
    /** The SDK callback: nothing is done. */
    public static void a(l1 owner, pi value, String text) {
    }
}
