// Stand-in for an AppLovin SDK internal (the ad of a click; see com.applovin.impl.b2_2). Ad services are not rebuilt.
package com.applovin.impl.sdk.ad;

public final class b_2 {
    /** The ad's function over an SDK value (app.dispatch.ForwardingCallback.apply); the stand-in ad has none. */
    public static Object r(d_2 ad, com.applovin.impl.j5 value) {
        return null;
    }
}
