// Stand-in for a Mintegral SDK internal (the info provider that receives the exchange-ready arguments from
// app.dispatch.ForwardingCallback). Ad services are not rebuilt: the stand-in keeps nothing.
package com.mbridge.msdk.config.component.info.provider;

import java.util.Map;

public final class a_2 {
    public static void a(a_2 provider, Map exchangeReadyArgs) {
    }
}
