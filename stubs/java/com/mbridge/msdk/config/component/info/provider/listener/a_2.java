// Stand-in for a Mintegral SDK internal: the listener of the SDK's exchange-ready arguments, which
// app.dispatch.ForwardingCallback implements. Ad services are not rebuilt.
package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.Map;

public interface a_2 {
    void a(Map exchangeReadyArgs);
}
