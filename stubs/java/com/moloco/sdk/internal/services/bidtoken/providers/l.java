// Stand-in for a Moloco ad SDK internal (no registry serves the SDK): only the lazy provider that
// ads.mrec.ServiceFactory case 27 calls (nothing in the app builds that case). It gives a fresh object in place
// of the SDK's own singleton. Ad networking is not rebuilt.
package com.moloco.sdk.internal.services.bidtoken.providers;

public final class l {

    public static final class a_2 {
        public static Object b() {
            return new Object();
        }
    }
}
