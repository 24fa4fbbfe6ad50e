// Stand-in for a Mintegral ad SDK internal class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public final class d_2 {
}
