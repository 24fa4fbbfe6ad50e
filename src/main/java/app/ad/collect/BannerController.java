/*
 * The older build's home banner controller, with the members its event handling uses: its two
 * banners (the ad-event filter, splunk FlowFilterCollector kind 1 of ads.mrec.ResumableTask case 11,
 * passes only their events; ConfigValueSupplier builds their views), and, for AuthFlowContinuation
 * kind 5 (which EventCollector kind 4 starts for each passed event), the banner state, the screen
 * callback and the action run once a banner has loaded. The banners are the home screen's two, made
 * from the same resources as the newer build's AdUnitConfig: the Coupang banner and the banner unit.
 */
package app.ad.collect;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import ad.data.BannerAd;
import ad.data.CoupangBannerAd;
import ad.data.CustomAdType;
import ad.result.AdState;
import com.dorvira.tortedor.R;
import app.tortedor.ui.ProxyCallback;
import kotlin.jvm.functions.Function0;

public final class BannerController {
    public final Context context;
    public final CustomAdType primaryAd;
    public final CustomAdType secondaryAd;
    public final AtomicReference<AdState> adState = new AtomicReference<>(AdState.IDLE);
    public ProxyCallback callback;
    public Function0 onLoaded;

    public BannerController(Context context) {
        this.context = context;
        this.primaryAd = new CoupangBannerAd(context.getResources().getInteger(R.integer.coupang_banner_id),
                context.getString(R.string.coupang_tracking_code), "");
        this.secondaryAd = new BannerAd(context.getString(R.string.admob_banner_unit_id));
    }

    public final boolean isAdLoaded() {
        return adState.get() == AdState.LOAD_SUCCEED;
    }
}
