// Stand-in for a Moloco ad SDK internal type (no registry serves the SDK): only named as an argument or
// receiver type by app.lambda.SwitchLambda's library cases.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public final class c_2 {
}
