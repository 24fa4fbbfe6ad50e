/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    MaxAdFormat getFormat();

    AppLovinSdkUtils.Size getSize();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    String getCreativeId();

    String getDspName();

    String getDspId();

    double getRevenue();

    String getRevenuePrecision();

    long getRequestLatencyMillis();
}
