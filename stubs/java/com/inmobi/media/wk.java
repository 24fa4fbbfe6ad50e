// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the members that
// dispatch.MultiActionFunction calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

public final class wk {
    /** The SDK callback: nothing is done. */
    public static Object a(wk owner, J2 value) {
        return kotlin.Unit.INSTANCE;
    }
}
