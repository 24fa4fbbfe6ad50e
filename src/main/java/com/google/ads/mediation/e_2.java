/*
 * One of the app's merged classes (its callers name it by this build name): the ad listener of one
 * native load. A failed load is dispatched as AdLoadFailed; once the ad is in (the shared ObjectRef
 * holds its AdLoadState), impressions and clicks are dispatched as AdDisplayed and AdClicked.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ad.data.AdClicked;
import ad.data.AdDisplayed;
import ad.data.AdLoadFailed;
import ad.data.EstAdMetaData;
import ad.data.NativeAd;
import ads.cache.AdLoadState;
import ads.cache.NativeCache;
import app.events.MultiTypeProvider;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class e_2 extends AdListener {
    public final NativeAd nativeAd;
    public final long startTime;
    public final ObjectRef result;

    public e_2(NativeAd nativeAd, long startTime, ObjectRef result) {
        this.nativeAd = nativeAd;
        this.startTime = startTime;
        this.result = result;
    }

    private EstAdMetaData metaData() {
        AdLoadState state = (AdLoadState) result.element;
        return MultiTypeProvider.extractEventData("native", nativeAd.unitId, state != null ? state.ad.getResponseInfo() : null, state != null ? state.timestamp - startTime : 0L, null, null);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeCache.instance.dispatchResult(new AdLoadFailed(nativeAd, CommonUtils.convertLoadAdError(loadAdError)));
    }

    @Override
    public final void onAdImpression() {
        if (result.element != null) {
            NativeCache.instance.dispatchResult(new AdDisplayed(nativeAd, metaData()));
        }
    }

    @Override
    public final void onAdClicked() {
        if (result.element != null) {
            NativeCache.instance.dispatchResult(new AdClicked(nativeAd, metaData()));
        }
    }
}
