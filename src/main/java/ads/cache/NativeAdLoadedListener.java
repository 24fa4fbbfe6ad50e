/*
 * Receives a loaded native ad for one NativeAd unit: keeps it as an AdLoadState in the unit's list
 * (where AdManager.getNativeAdView picks it), shares the state with the load's ad listener through
 * the ObjectRef, reports paid events and dispatches AdLoaded. An ad that arrives after the unit
 * was destroyed is destroyed at once.
 */
package ads.cache;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import ad.data.AdLoaded;
import ad.data.NativeAd;
import app.events.MultiTypeProvider;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class NativeAdLoadedListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final NativeAd nativeAd;
    public final long startTime;
    public final ObjectRef result;
    public final CopyOnWriteArrayList listeners;

    public NativeAdLoadedListener(NativeAd nativeAd, long startTime, ObjectRef result, CopyOnWriteArrayList listeners) {
        this.nativeAd = nativeAd;
        this.startTime = startTime;
        this.result = result;
        this.listeners = listeners;
    }

    @Override
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {
        if (!NativeCache.keys.contains(nativeAd)) {
            ad.destroy();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        AdLoadState state = new AdLoadState(ad, now);
        result.element = state;
        ad.setOnPaidEventListener(new NativePaidListener(nativeAd, state));
        listeners.add(state);
        NativeCache.instance.dispatchResult(new AdLoaded(nativeAd, MultiTypeProvider.extractEventData("native", nativeAd.unitId, ad.getResponseInfo(), now - startTime, null, null)));
    }
}
