/*
 * Turns a paid event of a native ad into AdRevenuePaid. It uses format native, the unit id, the
 * ad's response info, the AdLoadState timestamp and the AdValue, and hands the event
 * to NativeCache.instance through dispatchResult. The state object is read when the event fires, not when
 * the listener is built.
 */
package ads.cache;

import ad.data.AdRevenuePaid;
import ad.data.EstAdMetaData;
import ad.data.NativeAd;
import app.events.MultiTypeProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class NativePaidListener implements OnPaidEventListener {
    public final NativeAd adKey;
    public final AdLoadState state;

    public NativePaidListener(NativeAd nativeAd, AdLoadState adLoadState) {
        this.adKey = nativeAd;
        this.state = adLoadState;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EstAdMetaData eventParcel;
        NativeCache nativeCache = NativeCache.instance;
        NativeAd nativeAd = this.adKey;
        String str = nativeAd.unitId;
        AdLoadState state = this.state;
        eventParcel = MultiTypeProvider.extractEventData("native", str, state.ad.getResponseInfo(), state.timestamp, null, adValue);
        nativeCache.dispatchResult(new AdRevenuePaid(nativeAd, eventParcel));
    }
}
