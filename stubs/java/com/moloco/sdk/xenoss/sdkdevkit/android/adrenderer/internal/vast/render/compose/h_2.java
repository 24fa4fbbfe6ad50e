// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.ui.callbacks.SwitchedFunction2 and app.lambda.SwitchLambda call. Ad rendering is not rebuilt; the calls do nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2;

public final class h_2 {
    /** A linear ad's tracking event: no ad is shown, so nothing is reported. */
    public static Object a(k linear, c_2 event, c_2.a_4 detail) {
        return kotlin.Unit.INSTANCE;
    }

    /** A linear ad's mute or visibility flag: no ad is shown, so nothing changes. */
    public static Object a(k linear, Boolean flag) {
        return kotlin.Unit.INSTANCE;
    }
}
