/*
 * Handles native-ad callbacks for one NativeAd key and reads its NativeAdEntry through entry.a
 * each time. The expiry and load callbacks first check that this entry is still the one in
 * AdRegistry.nativeAdEntries for the key, then update its NativeAdState list or Lifetime. Every
 * callback path ends by emitting an event on AdRegistry.events, except a discarded load and a
 * refused failure. An ad loaded for an entry that is no longer current is destroyed through that
 * entry's loader instead of being kept.
 */
package app.ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ad.data.AdClicked;
import ad.data.AdExpired;
import ad.data.AdLoadFailed;
import ad.data.AdLoaded;
import ad.data.NativeAd;
import app.revenue.AdRevenueListener;
import app.util2.CommonUtils;



import kotlin.jvm.internal.Ref;

public final class NativeAdListener extends MaxNativeAdListener {
    public final NativeAd key;
    public final Ref.ObjectRef entry;

    public NativeAdListener(NativeAd key, Ref.ObjectRef entry) {
        super();
        this.key = key;
        this.entry = entry;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        AdRegistry.events.tryEmit(new AdClicked(key, AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onNativeAdExpired(MaxAd maxAd) {
        LinkedHashMap entries = AdRegistry.nativeAdEntries;
        NativeAd key = this.key;
        Object current = entries.get(key);
        Ref.ObjectRef entryRef = entry;
        NativeAdEntry nativeAdEntry = (NativeAdEntry) entryRef.element;
        // only the entry still registered for this key drops and destroys the expired ad
        if (current == nativeAdEntry) {
            ArrayList states = nativeAdEntry.nativeAdStateList;
            int size = states.size();
            NativeAdState expired = null;
            // A linear search by MaxAd equality: only the first match is removed and destroyed. If
            // nothing matches, nothing is destroyed.
            for (int i = 0; i < size; i++) {
                NativeAdState state = (NativeAdState) states.get(i);
                if (state.maxAd.equals(maxAd)) {
                    expired = state;
                    break;
                }
            }
            if (expired != null) {
                ((NativeAdEntry) entryRef.element).nativeAdStateList.remove(expired);
                NativeAdEntry owner = (NativeAdEntry) entryRef.element;
                owner.loader.destroy(expired.maxAd);
            }
        }
        // Emitted whether or not the entry is current.
        AdRegistry.events.tryEmit(new AdExpired(key, AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError error) {
        Object current = entry.element;
        // When close(false) returns false, the method returns before any failure event is started.
        if (!((NativeAdEntry) current).lifetime.close(false)) {
            return;
        }
        LinkedHashMap entries = AdRegistry.nativeAdEntries;
        // Unlike the load and expiry paths, no check against nativeAdEntries is made here. The
        // failure pairs the key with the mapped error and goes out on the registry's stream.
        AdLoadFailed failure = new AdLoadFailed(key, CommonUtils.convertMaxError(error));
        AdRegistry.events.tryEmit(failure);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd maxAd) {
        LinkedHashMap entries = AdRegistry.nativeAdEntries;
        NativeAd key = this.key;
        Object current = entries.get(key);
        Ref.ObjectRef entryRef = entry;
        NativeAdEntry nativeAdEntry = (NativeAdEntry) entryRef.element;
        // a loaded ad is kept only by the registered entry whose load is still open
        if (current == nativeAdEntry && nativeAdEntry.lifetime.close(true)) {
            ((NativeAdEntry) entryRef.element).nativeAdStateList.add(new NativeAdState(maxAd));
            AdRegistry.events.tryEmit(new AdLoaded(key, AdRevenueListener.toMetaData(maxAd)));
            return;
        }
        ((NativeAdEntry) entryRef.element).loader.destroy(maxAd);
    }
}
