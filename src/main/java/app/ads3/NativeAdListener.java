/*
 * Handles native-ad callbacks for one NativeAd key and reads its NativeAdEntry through entry.a
 * each time. The expiry and load callbacks first check that this entry is still the one in
 * AdRegistry.nativeAdEntries for the key, then update its NativeAdState list or Lifetime. Every
 * callback path ends by starting an event in AdRegistry.scope, except a discarded load and a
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

import ad.data.AdLoadFailed;
import ad.data.NativeAd;

import app.error.AdErrorMapper;

import rl.w_2;

import yi.u_2;

public final class NativeAdListener extends MaxNativeAdListener {
    public final NativeAd key;
    public final u_2 entry;

    public NativeAdListener(NativeAd key, u_2 entry) {
        super();
        this.key = key;
        this.entry = entry;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        w_2.t(AdRegistry.scope, null, null, new NativeAdEvent(key, maxAd, null, 0), 3);
    }

    @Override
    public final void onNativeAdExpired(MaxAd maxAd) {
        LinkedHashMap entries = AdRegistry.nativeAdEntries;
        NativeAd key = this.key;
        Object current = entries.get(key);
        u_2 entryRef = entry;
        NativeAdEntry nativeAdEntry = (NativeAdEntry) entryRef.a;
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
                ((NativeAdEntry) entryRef.a).nativeAdStateList.remove(expired);
                NativeAdEntry owner = (NativeAdEntry) entryRef.a;
                owner.loader.destroy(expired.maxAd);
            }
        }
        // Started whether or not the entry is current; tag 1 marks an expiry.
        w_2.t(AdRegistry.scope, null, null, new NativeAdEvent(key, maxAd, null, 1), 3);
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError error) {
        Object current = entry.a;
        // When close(false) returns false, the method returns before any failure event is started.
        if (!((NativeAdEntry) current).lifetime.close(false)) {
            return;
        }
        LinkedHashMap entries = AdRegistry.nativeAdEntries;
        // Unlike the load and expiry paths, no check against nativeAdEntries is made here. The
        // failure pairs the key with the mapped error and goes out through androidx.lifecycle.b_2
        // with tag 14, not through NativeAdEvent.
        AdLoadFailed failure = new AdLoadFailed(key, AdErrorMapper.fromMaxError(error));
        w_2.t(AdRegistry.scope, null, null, new androidx.lifecycle.b_2(failure, null, 14), 3);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd maxAd) {
        LinkedHashMap entries = AdRegistry.nativeAdEntries;
        NativeAd key = this.key;
        Object current = entries.get(key);
        u_2 entryRef = entry;
        NativeAdEntry nativeAdEntry = (NativeAdEntry) entryRef.a;
        // a loaded ad is kept only by the registered entry whose load is still open
        if (current == nativeAdEntry && nativeAdEntry.lifetime.close(true)) {
            ((NativeAdEntry) entryRef.a).nativeAdStateList.add(new NativeAdState(maxAd));
            w_2.t(AdRegistry.scope, null, null, new NativeAdEvent(key, maxAd, null, 2), 3);
            return;
        }
        ((NativeAdEntry) entryRef.a).loader.destroy(maxAd);
    }
}
