// Stand-in for a Moloco ad SDK internal (no registry serves the SDK): only the lazy providers that
// ads.mrec.ServiceFactory's library cases call (nothing in the app builds those cases). Each gives a fresh
// object in place of the SDK's own singleton. Ad networking is not rebuilt.
package com.moloco.sdk.acm.http;

public final class c_2 {
    public static Object a() {
        return new Object();
    }
}
