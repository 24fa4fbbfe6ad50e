// Stand-in for an AppLovin SDK internal (the SDK instance of a click; see com.applovin.impl.b2_2). Ad services are
// not rebuilt.
package com.applovin.impl.sdk;

public final class l {
}
