/*
 * Keeps the Coupang banners (web banners, no SDK): one AdWebView for each CoupangBannerAd, the running
 * load job of each, the scope the loads run in, the application context that AdManager.initialize
 * sets, and the events of every banner (load start, loaded, load failed, clicked) that the web view's
 * callbacks emit and AdManager.eventChannel merges. Written by the ads part from its callers
 * (AdManager, CoupangAdLoader, the emitters and the web view's callbacks); the callers that named
 * it AdRuntime, ContextHolder or ThumnailLayoutParams mean this holder.
 */
package app.crash;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import ad.data.AdEvent;
import ad.data.CoupangBannerAd;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CoupangBannerAdManager {
    public static final LinkedHashMap<CoupangBannerAd, AdWebView> adViews = new LinkedHashMap<>();
    public static final LinkedHashMap<CoupangBannerAd, Job> loadJobs = new LinkedHashMap<>();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()
            .plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 0)));
    public static volatile Context context;
    public static final MutableSharedFlow<AdEvent> events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    private CoupangBannerAdManager() {
    }

    /** The banner's web view, made on first use with the callbacks that report its load and clicks. */
    public static synchronized AdWebView getOrCreate(Context context, CoupangBannerAd ad) {
        AdWebView view = adViews.get(ad);
        if (view == null) {
            view = new AdWebView(context, ad, new MultiTaskFunction0(ad, 0), new UriActionFunction1(ad, 0),
                    new ActionFunction3(ad, 0), new UriActionFunction1(ad, 1));
            adViews.put(ad, view);
        }
        return view;
    }

    public static View createView(Context context, CoupangBannerAd ad) {
        return getOrCreate(context, ad);
    }
}
