// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.lambda.SwitchLambda calls (its library cases; nothing in the app builds them). Ad rendering is not
// rebuilt: the calls do nothing and return kotlin.Unit.
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h_2;

public final class c_2 {
    public static Object a(h_2 view, com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2 event) {
        return kotlin.Unit.INSTANCE;
    }
}
