// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the member that
// app.lambda.SwitchLambda calls (a library case; nothing in the app builds it). Ad networking is not
// rebuilt: the call does nothing and returns kotlin.Unit.
package com.inmobi.media;

public final class Y5 {
    public static Object a(Y5 owner, String value) {
        return kotlin.Unit.INSTANCE;
    }
}
