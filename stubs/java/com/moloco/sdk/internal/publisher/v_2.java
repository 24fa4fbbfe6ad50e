// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.lambda.SwitchLambda calls (its library cases; nothing in the app builds them). Ad rendering is not
// rebuilt: the calls do nothing and return kotlin.Unit.
package com.moloco.sdk.internal.publisher;

public final class v_2 {
    public static Object a(v_2 owner, Long value) {
        return kotlin.Unit.INSTANCE;
    }
}
