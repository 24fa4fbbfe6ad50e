// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the member that
// app.ui.callbacks.SwitchedFunction2 calls. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import java.util.Map;

public final class cb_2 {
    /** The SDK's (url, headers) request callback: nothing is sent. */
    public static Object a(cb_2 owner, String url, Map headers) {
        return kotlin.Unit.INSTANCE;
    }
}
