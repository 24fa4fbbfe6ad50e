// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.ui.callbacks.SwitchedFunction2 calls. Ad rendering is not rebuilt; the calls do nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.ui.geometry.Offset;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2;

public final class a_2$b {
    /** A companion ad's click (position, size): no ad is shown, so nothing happens. */
    public static Object a(h_2 companion, Offset position, Offset size) {
        return kotlin.Unit.INSTANCE;
    }
}
