// Stand-in for an AppLovin SDK internal (the ad of a click; see com.applovin.impl.b2_2). Ad services are not rebuilt.
package com.applovin.impl.sdk.ad;

public final class b_2 {
}
