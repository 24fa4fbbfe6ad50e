/*
 * The older build's Coupang banner state, as ad.model.AdManager uses it: one view per banner, the
 * scope its load tasks run in, the event flow that AdManager merges, and the application context
 * that the SDK setup stores (until then createView shows the "not initialized" toast).
 */
package app.banner;

import android.content.Context;

import java.util.LinkedHashMap;

import ad.model.CoupangBanner;
import app.crash.CrashReporter;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CoupangBannerManager {
    public static final LinkedHashMap<CoupangBanner, CoupangBannerView> bannerViews = new LinkedHashMap<>();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()
            .plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 0)));
    public static final MutableSharedFlow updates = AdEventBus.events;
    public static volatile Context appContext;

    private CoupangBannerManager() {
    }

    /** The banner's web view, made on first use. */
    public static CoupangBannerView getCoupangBanner(Context context, CoupangBanner banner) {
        CoupangBannerView view = bannerViews.get(banner);
        if (view == null) {
            view = new CoupangBannerView(context, banner);
            bannerViews.put(banner, view);
        }
        return view;
    }
}
