// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// dispatch.MultiActionFunction calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

public final class nf_2 {
    /** The SDK callback: nothing is done. */
    public static Object a(nf_2 owner, Throwable error) {
        return kotlin.Unit.INSTANCE;
    }
}
