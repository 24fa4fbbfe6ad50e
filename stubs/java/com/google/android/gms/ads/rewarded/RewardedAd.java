/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.Placeholder;

public abstract class RewardedAd extends FullScreenAd {
    protected RewardedAd(String adUnitId, long latencyMillis) {
        super(adUnitId, latencyMillis);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        long start = SystemClock.elapsedRealtime();
        Placeholder.later(() -> callback.onAdLoaded(new RewardedAd(adUnitId, SystemClock.elapsedRealtime() - start) {
        }));
    }

    /** The placeholder counts as watched when it is closed: the reward comes before the dismissal. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, "Rewarded ad", () -> listener.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        }));
    }
}
