/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    /** The device's own country, as the stand-in has no server to ask. */
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
