// Stand-in for an AppLovin SDK internal: the SDK's event bus (a_2 an event, b_2 its listener), which
// app.dispatch.ForwardingCallback implements as a listener. Ad services are not rebuilt.
package com.applovin.impl.sdk;

public final class d_2 {
    public static final class a_2 {
    }

    public interface b_2 {
        void a(a_2 event);
    }
}
