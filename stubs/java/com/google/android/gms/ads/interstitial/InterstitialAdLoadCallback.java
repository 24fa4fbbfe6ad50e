/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
