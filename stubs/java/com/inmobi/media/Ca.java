// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n and app.lambda.SwitchLambda call. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

public final class Ca {
    /** The SDK callback: nothing is done. */
    public static void a(pi value, Ca owner, String text) {
    }

    /** The SDK callback (SwitchLambda case 24): nothing is done. */
    public static Object a(Ca owner, Ve value) {
        return kotlin.Unit.INSTANCE;
    }
}
