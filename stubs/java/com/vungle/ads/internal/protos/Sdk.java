// Stand-in for a Vungle (Liftoff) ad SDK class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.vungle.ads.internal.protos;

public final class Sdk {
    /** The SDK's error report. */
    public static final class SDKError {
        /** The SDK's error reasons. */
        public enum Reason {
        }
    }
}
