/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdkUtils;

/** The stand-in's own ad record and main-thread helper. */
public final class PlaceholderAd implements MaxAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MaxAdFormat format;
    private final String adUnitId;
    private final long latencyMillis;

    public PlaceholderAd(MaxAdFormat format, String adUnitId, long latencyMillis) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.latencyMillis = latencyMillis;
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** The SDK answers (an ad request, an ad screen that came up) on the main thread after a round trip (LOAD_MILLIS), never in the caller's turn. */
    public static final long LOAD_MILLIS = 100;

    public static void later(Runnable answer) {
        MAIN.postDelayed(answer, LOAD_MILLIS);
    }

    /** The answer to a load made before the app initialized the SDK (AppLovinSdk.initialize): no ad is served. */
    public static MaxError notInitialized() {
        return com.applovin.mediation.ads.MaxFullscreenAd.error(-1, "The AppLovin SDK is not initialized.");
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public AppLovinSdkUtils.Size getSize() {
        return new AppLovinSdkUtils.Size(format.getWidth(), format.getHeight());
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "Placeholder";
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public String getDspName() {
        return null;
    }

    @Override
    public String getDspId() {
        return null;
    }

    /** A placeholder earns nothing. */
    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String getRevenuePrecision() {
        return "undefined";
    }

    @Override
    public long getRequestLatencyMillis() {
        return latencyMillis;
    }
}
