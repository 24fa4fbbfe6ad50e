/*
 * Forwards native-ad loader callbacks for one NativeAd to coroutines on NativeAdCache.scope. It
 * also keeps that ad's NativeAdState list in NativeAdCache.nativeAds in step: a loaded ad is
 * appended, and an expired ad is destroyed through the entry's loader and removed. AdLoaderEmitter
 * receives code 0 for a click, 1 for an expiry and 2 for a load, while load failures go to
 * LoginRequestSuspendLambda with code 4. The list is touched only when an entry for the owner
 * already exists.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ad.model.NativeAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.login.LoginRequestSuspendLambda;

public final class NativeAdListener extends MaxNativeAdListener {
    public final NativeAd owner;

    public NativeAdListener(NativeAd nativeAd) {
        this.owner = nativeAd;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        BuildersKt.launch(NativeAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoaderEmitter(owner, maxAd, null, 0));
    }

    /**
     * Cleanup runs on the callback thread before the expiry event is launched, so the emitter sees
     * a list that no longer holds the expired state. The event is launched even when there is no
     * entry or no matching state.
     */
    @Override
    public final void onNativeAdExpired(MaxAd maxAd) {
        NativeAd nativeAd = owner;
        LinkedHashMap linkedHashMap = NativeAdCache.nativeAds;
        NativeAdEntry nativeAdEntry = (NativeAdEntry) linkedHashMap.get(nativeAd);
        if (nativeAdEntry != null) {
            ArrayList arrayList = nativeAdEntry.nativeAdStateList;
            if (arrayList != null) {
                // Find the stored state that wraps the expired ad.
                int size = arrayList.size();
                int index = 0;
                Object candidate;
                // This is a linear scan that compares each state's MaxAd with equals. When index
                // reaches size, candidate is left null, so an empty list or no match skips the
                // cleanup.
                do {
                    if (index >= size) {
                        candidate = null;
                        break;
                    }
                    candidate = arrayList.get(index);
                    index++;
                } while (!((NativeAdState) candidate).maxAd.equals(maxAd));
                NativeAdState expiredState = (NativeAdState) candidate;
                if (expiredState != null) {
                    // The expired ad is destroyed through the entry's loader first, and its state
                    // is removed afterwards. remove relies on NativeAdState.equals, which compares
                    // only the MaxAd.
                    NativeAdEntry nativeAdEntry2 = (NativeAdEntry) linkedHashMap.get(nativeAd);
                    if (nativeAdEntry2 != null) {
                        MaxNativeAdLoader maxNativeAdLoader = nativeAdEntry2.loader;
                        if (maxNativeAdLoader != null) {
                            maxNativeAdLoader.destroy(expiredState.maxAd);
                        }
                    }
                    NativeAdEntry nativeAdEntry3 = (NativeAdEntry) linkedHashMap.get(nativeAd);
                    if (nativeAdEntry3 != null) {
                        ArrayList arrayList2 = nativeAdEntry3.nativeAdStateList;
                        if (arrayList2 != null) {
                            arrayList2.remove(expiredState);
                        }
                    }
                }
            }
        }
        BuildersKt.launch(NativeAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoaderEmitter(nativeAd, maxAd, null, 1));
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        BuildersKt.launch(NativeAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginRequestSuspendLambda(owner, maxError, null,
                4));
    }

    /**
     * When the owner has no entry, this returns before launching, so no load event is emitted.
     * Otherwise the new state is appended before the event is launched, so the emitter can find it
     * in the list.
     */
    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        NativeAd nativeAd = owner;
        NativeAdEntry nativeAdEntry = (NativeAdEntry) NativeAdCache.nativeAds.get(nativeAd);
        if (nativeAdEntry == null) {
            return;
        }
        nativeAdEntry.nativeAdStateList.add(new NativeAdState(maxAd));
        BuildersKt.launch(NativeAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoaderEmitter(nativeAd, maxAd, null, 2));
    }
}
