// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.lambda.SwitchLambda calls (its library cases; nothing in the app builds them). Ad rendering is not
// rebuilt: the calls do nothing and return kotlin.Unit.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.util.List;

public final class e_2 {
    public static Object a(e_2 owner, List<?> items) {
        return kotlin.Unit.INSTANCE;
    }
}
