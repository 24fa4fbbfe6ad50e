// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.ui.callbacks.SwitchedFunction2 calls. Ad rendering is not rebuilt; the calls do nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class c_2 {
    /** A media download status. */
    public static class d_2 {
    }
}
