// Stand-in for an AppLovin SDK internal (the ad whose function app.dispatch.ForwardingCallback's default apply case
// runs). Ad services are not rebuilt.
package com.applovin.impl.sdk.ad;

public final class d_2 {
}
