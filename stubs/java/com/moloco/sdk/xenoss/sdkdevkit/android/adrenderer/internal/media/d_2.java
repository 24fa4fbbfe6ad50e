// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.ui.callbacks.SwitchedFunction2 calls. Ad rendering is not rebuilt; the calls do nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.request.HttpRequestBuilder;

public final class d_2 {
    /** The media request's retry hook: leaves the request as it is. */
    public static Object a(d_2 owner, HttpRetryModifyRequestContext context, HttpRequestBuilder request) {
        return kotlin.Unit.INSTANCE;
    }
}
