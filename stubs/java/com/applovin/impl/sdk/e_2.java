// Stand-in for an AppLovin SDK internal (the owner of the SDK event listener in app.dispatch.ForwardingCallback).
// Ad services are not rebuilt: the stand-in SDK posts no events, so the handler does nothing.
package com.applovin.impl.sdk;

public final class e_2 {
    public static void d(e_2 owner, d_2.a_2 event) {
    }
}
