// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.lambda.SwitchLambda calls (its library cases; nothing in the app builds them). Ad rendering is not
// rebuilt: the calls do nothing and return kotlin.Unit.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class A {
    public static Object a(ImageBitmap image, DrawScope scope) {
        return kotlin.Unit.INSTANCE;
    }
}
