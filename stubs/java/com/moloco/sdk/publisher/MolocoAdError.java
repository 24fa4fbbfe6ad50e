// Stand-in for a Moloco ad SDK class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.moloco.sdk.publisher;

public final class MolocoAdError {
    /** The SDK's ad creation error. */
    public static final class AdCreateError {
    }
}
