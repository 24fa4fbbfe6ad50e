/*
 * Custom MoPub interstitial that serves ads from the AdPopcorn SSP SDK. load reads appKey and
 * placementId from the ad data extras, caches the extras in the adapter configuration and starts
 * an SSP interstitial with this object as its event listener. The SSP callbacks are then
 * translated into MoPub load and interaction listener calls, with impressions and clicks reported
 * by hand. show needs a loaded ad, and onInvalidate destroys it.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.app.Activity;
import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AdPopcornSSPInterstitialAdapter extends BaseAd implements IInterstitialEventCallbackListener {
    private static final String LOG_TAG = "AdPopcornSSPInterstitialAdapter";

    private AdPopcornSSPInterstitialAd interstitialAd;

    private String appKey;
    private String placementId;

    private final AdpopcornSSPAdapterConfiguration configuration;

    public AdPopcornSSPInterstitialAdapter() {
        MoPubLog.log(
                MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, LOG_TAG, "AdPopcornSSPInterstitialAdapter create instance");
        configuration = new AdpopcornSSPAdapterConfiguration();
    }

    /**
     * Checks that both arguments are non-null and always returns false; no SSP SDK setup is done
     * here.
     */
    @Override
    protected boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData)
            throws Exception {
        MoPubLog.log(
                MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, LOG_TAG, "AdPopcornSSPInterstitialAdapter checkAndInitializeSdk");
        Preconditions.checkNotNull(launcherActivity);
        Preconditions.checkNotNull(adData);
        return false;
    }

    /**
     * Returns null, so MoPub forwards no activity lifecycle events to this adapter.
     */
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Empty string until load has read a placement id, or when the extras lacked one; every log
     * call below passes this value.
     */
    @Override
    public String getAdNetworkId() {
        return placementId != null ? placementId : "";
    }

    @Override
    protected void load(Context context, AdData adData) {
        MoPubLog.log(
                MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, LOG_TAG, "AdPopcornSSPInterstitialAdapter load");

        // Automatic tracking is off so that impressions and clicks come only from
        // OnInterstitialOpened and OnInterstitialClicked.
        setAutomaticImpressionAndClickTracking(false);

        Map<String, String> extras = adData.getExtras();
        // An empty extras map fails the load with ADAPTER_CONFIGURATION_ERROR; a non-empty map
        // missing either key passes null to the SSP ad.
        if ( !extras.isEmpty()) {
            appKey = extras.get("appKey");
            placementId = extras.get("placementId");

            configuration.setCachedInitializationParameters(context, extras);

            // Each load builds a new SSP ad, and its outcome comes back through
            // OnInterstitialLoaded or OnInterstitialReceiveFailed.
            interstitialAd = new AdPopcornSSPInterstitialAd(context);
            interstitialAd.setPlacementAppKey(appKey);
            interstitialAd.setPlacementId(placementId);
            interstitialAd.setInterstitialEventCallbackListener(this);
            interstitialAd.loadAd();

            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, LOG_TAG);
        } else {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, LOG_TAG, "AdPopcornSSPInterstitialAdapter failed to load because no data is provided for the ad request. Make sure your ad unit setup on the MoPub dashboard is correct.");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    /**
     * After this, show reports AD_SHOW_ERROR because the ad is gone; a second call does nothing.
     */
    @Override
    protected void onInvalidate() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    protected void show() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, LOG_TAG);
        // An ad that is missing or not yet loaded is reported as a show failure instead of being
        // shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.showAd();
        } else {
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_FAILED, LOG_TAG);
            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
            }
        }
    }

    @Override
    public void OnInterstitialLoaded() {
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    /**
     * Every SSP error is reported to MoPub as NO_FILL; the error code is not passed on.
     */
    @Override
    public void OnInterstitialReceiveFailed(SSPErrorCode sspErrorCode) {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_FAILED, LOG_TAG);

        if(mLoadListener != null) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }
    }

    /**
     * Opening counts as both shown and impression, since load turned automatic impression tracking
     * off.
     */
    @Override
    public void OnInterstitialOpened() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_SUCCESS, LOG_TAG);

        if(mInteractionListener != null) {
            mInteractionListener.onAdShown();
            mInteractionListener.onAdImpression();
        }
    }

    @Override
    public void OnInterstitialOpenFailed(SSPErrorCode sspErrorCode) {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_FAILED, LOG_TAG);

        if(mInteractionListener != null) {
            mInteractionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
        }
    }

    /**
     * The close reason is ignored; every close is reported as a dismissal.
     */
    @Override
    public void OnInterstitialClosed(int reason) {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.DID_DISAPPEAR, LOG_TAG);

        if(mInteractionListener != null) {
            mInteractionListener.onAdDismissed();
        }
    }

    /**
     * Forwarded by hand because automatic click tracking is off.
     */
    @Override
    public void OnInterstitialClicked() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, LOG_TAG);

        if(mInteractionListener != null) {
            mInteractionListener.onAdClicked();
        }
    }
}
