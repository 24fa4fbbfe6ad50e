// Stand-in for a Vungle (Liftoff) ad SDK class (no registry serves the SDK): only the members that
// com.google.android.exoplayer2.video.n calls. Ad networking is not rebuilt; the call does nothing.
package com.vungle.ads.internal.downloader;

public final class DownloadRequest {
}
