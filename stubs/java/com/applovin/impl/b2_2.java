// Stand-in for an AppLovin SDK internal (no registry serves the SDK): only the ad-click handler that
// app/explorer/home/OpenWithClickListener kind 2 calls. The stand-in's ads have no landing page, so a click
// opens nothing. Ad services are not rebuilt.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

public final class b2_2 {

    public static void U(b2_2 adView, com.applovin.impl.sdk.ad.b_2 ad, com.applovin.impl.sdk.l sdk, Activity activity, View view) {
    }
}
