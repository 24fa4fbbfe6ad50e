// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.lambda.SwitchLambda calls (its library cases; nothing in the app builds them). Ad rendering is not
// rebuilt: the calls do nothing and return kotlin.Unit.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public final class c_2$a {
    public static Object a(c_2 companion, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2 error) {
        return kotlin.Unit.INSTANCE;
    }
}
