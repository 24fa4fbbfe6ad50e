// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the member that
// app.ui.callbacks.SwitchedFunction2 and dispatch.MultiActionFunction call. Ad networking is not rebuilt; the call does nothing.
package com.inmobi.media;

import java.util.Map;

import org.json.JSONObject;

public final class Z5 {
    /** The SDK's (url, headers) request callback: nothing is sent. */
    public static Object a(Z5 owner, String url, Map headers) {
        return kotlin.Unit.INSTANCE;
    }

    /** The SDK's JSON response callback: nothing is done. */
    public static Object a(Z5 owner, JSONObject response) {
        return kotlin.Unit.INSTANCE;
    }
}
