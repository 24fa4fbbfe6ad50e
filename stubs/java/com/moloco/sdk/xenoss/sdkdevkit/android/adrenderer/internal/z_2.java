// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.lambda.SwitchLambda calls (its library cases; nothing in the app builds them). Ad rendering is not
// rebuilt: the calls do nothing and return kotlin.Unit.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2;

public final class z_2 {
    public static Object a(z_2 owner, d_2 error) {
        return kotlin.Unit.INSTANCE;
    }
}
