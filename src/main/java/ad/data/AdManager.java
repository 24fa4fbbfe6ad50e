/*
 * Routes every ad operation (load, destroy, readiness check, show, view creation, banner pause and
 * native rendering) for each ad format to one of two backends. The choice depends on initState.
 * When it is 2, calls go to the singleton caches (InterstitialCache, RewardedCache, BannerCache,
 * MrecCache, NativeCache, AppOpenCache), and native ads are rendered into Google Mobile Ads
 * NativeAdView objects. Otherwise they go to the AppLovin MAX caches, which keep SDK objects, load
 * jobs and load states in LinkedHashMaps keyed by the ad unit object. A Coupang banner always goes to a
 * separate manager built on AdWebView, and app-open ads always go to AppOpenCache. initialize sets
 * initState before anything else, so every later call takes the first backend, and the static
 * initializer merges the event flows of all these managers into eventChannel.
 */
package ad.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.ads.ck_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import adstate.Lifetime;

import app.admob.AdsInitializer;

import sdk.AdsRuntime;

import app.ads3.AdRegistry;
import app.ads3.BannerAdCache;
import app.ads3.InterstitialAdCache;
import app.ads3.MrecAdCache;
import app.ads3.NativeAdEntry;
import app.ads3.NativeAdListener;
import app.ads3.NativeAdState;
import app.ads3.RewardedAdCache;
import app.crash.AdWebView;
import app.crash.CoupangBannerAdManager;
import app.crash.StartupCoroutine;

import ads.cache.AdFormatCache;
import ads.cache.AdLoadState;
import ads.cache.AppOpenCache;
import ads.cache.BannerCache;
import ads.cache.ConsentManager;
import ads.cache.DestroyAdTask;
import ads.cache.InterstitialCache;
import ads.cache.MrecCache;
import ads.cache.NativeCache;
import ads.cache.NativeLoadTask;
import ads.cache.RewardedCache;
import ads.cache.SdkBootstrap;
import ads.cache.SdkConfig;






import app.revenue.AdRevenueListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import java.util.Objects;
import java.util.concurrent.CancellationException;




/**
 * Holds only static members and is never instantiated in this code, so it acts as a namespace for
 * the dispatch methods. Every public method branches on the runtime subtype of its argument and
 * ends in AppAssertions.unreachable() for subtypes it does not handle.
 */
public abstract class AdManager {
    // 2 once the AdMob provider is initialized; otherwise the AppLovin MAX managers are used.
    public static volatile int initState = 1;

    /** Registers the ad runtime with the application: its context and the activity in front. */
    public static void init(Application application) {
        AdsRuntime.register(application);
        // the Coupang banner is a web page, not the SDK: its views can be made before consent
        CoupangBannerAdManager.context = application.getApplicationContext();
    }

    /** Starts the ad SDK once consent allows ads; called after the start's consent requests. */
    public static void applyConsent() {
        if (ConsentManager.canRequestAds()) {
            AdsInitializer.INSTANCE.ensureStarted();
        }
    }
    /**
     * Assigned once in the static initializer from the event flows of all twelve managers, so a
     * subscriber receives events from both backends and the Coupang banner manager through this one
     * object.
     */
    public static final Flow eventChannel;

    /**
     * Releases everything held for one ad unit. On the MAX path the order is: stop the pending
     * load job, drop the load state, then remove and destroy the SDK object. Because the map entry
     * is removed, isReady returns false for this ad afterwards instead of asking a destroyed
     * object. A unit with nothing stored passes through every step without effect.
     */
    public static void destroy(AdUnit $this$destroy) {
        if ($this$destroy instanceof InterstitialAd2) {
            if (isInitialized()) {
                InterstitialCache.instance.discard((AdUnit) $this$destroy);
                return;
            }
            LinkedHashMap interstitialAds = InterstitialAdCache.interstitialAds;
            InterstitialAd2 ad = (InterstitialAd2) $this$destroy;
            LinkedHashMap loadJobs = InterstitialAdCache.pendingAds;
            // The job is fetched and stopped before its map entry is removed, so no job is left
            // recorded for an ad whose SDK object is about to be destroyed.
            Job waterfallJob = (Job) loadJobs.get(ad);
            if (waterfallJob != null) {
                waterfallJob.cancel((CancellationException) null);
            }
            loadJobs.remove(ad);
            InterstitialAdCache.loadedAds.remove(ad);
            MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) InterstitialAdCache.interstitialAds.remove(ad);
            if (maxInterstitialAd != null) {
                maxInterstitialAd.destroy();
                return;
            }
            return;
        }
        if ($this$destroy instanceof RewardedAd) {
            if (isInitialized()) {
                RewardedCache.instance.discard((AdUnit) $this$destroy);
                return;
            }
            LinkedHashMap rewardedAds = RewardedAdCache.rewardedAds;
            RewardedAd ad2 = (RewardedAd) $this$destroy;
            LinkedHashMap loadJobs2 = RewardedAdCache.pendingAds;
            Job waterfallJob2 = (Job) loadJobs2.get(ad2);
            if (waterfallJob2 != null) {
                waterfallJob2.cancel((CancellationException) null);
            }
            loadJobs2.remove(ad2);
            RewardedAdCache.loadedAds.remove(ad2);
            MaxRewardedAd maxRewardedAd = (MaxRewardedAd) RewardedAdCache.rewardedAds.remove(ad2);
            if (maxRewardedAd != null) {
                maxRewardedAd.destroy();
                return;
            }
            return;
        }
        // App-open ads have no MAX counterpart, so they always go to AppOpenCache whatever
        // initState is.
        if ($this$destroy instanceof AppOpenAd2) {
            AppOpenCache.instance.discard((AdUnit) $this$destroy);
            return;
        }
        if ($this$destroy instanceof BannerAd) {
            if (isInitialized()) {
                BannerCache.instance.removeAd((AdUnit) $this$destroy);
                return;
            }
            LinkedHashMap bannerViews = BannerAdCache.bannerViews;
            BannerAd bannerAd = (BannerAd) $this$destroy;
            LinkedHashMap loadJobs3 = BannerAdCache.pendingViews;
            Job waterfallJob3 = (Job) loadJobs3.get(bannerAd);
            if (waterfallJob3 != null) {
                waterfallJob3.cancel((CancellationException) null);
            }
            loadJobs3.remove(bannerAd);
            BannerAdCache.loadedViews.remove(bannerAd);
            LinkedHashMap bannerViews2 = BannerAdCache.bannerViews;
            // Auto-refresh is stopped on the view that is still in the map, before the view is
            // removed and destroyed, so no refresh is in progress when the view is torn down.
            MaxAdView maxAdView = (MaxAdView) bannerViews2.get(bannerAd);
            if (maxAdView != null) {
                maxAdView.stopAutoRefresh();
            }
            MaxAdView maxAdView2 = (MaxAdView) bannerViews2.remove(bannerAd);
            if (maxAdView2 != null) {
                maxAdView2.destroy();
                return;
            }
            return;
        }
        if ($this$destroy instanceof MrecAd) {
            if (isInitialized()) {
                MrecCache.instance.removeAd((AdUnit) $this$destroy);
                return;
            }
            LinkedHashMap mrecViews = MrecAdCache.mrecViews;
            MrecAd mrecAd = (MrecAd) $this$destroy;
            LinkedHashMap loadJobs4 = MrecAdCache.pendingViews;
            Job waterfallJob4 = (Job) loadJobs4.get(mrecAd);
            if (waterfallJob4 != null) {
                waterfallJob4.cancel((CancellationException) null);
            }
            loadJobs4.remove(mrecAd);
            MrecAdCache.loadedViews.remove(mrecAd);
            LinkedHashMap mrecViews2 = MrecAdCache.mrecViews;
            MaxAdView maxAdView3 = (MaxAdView) mrecViews2.get(mrecAd);
            if (maxAdView3 != null) {
                maxAdView3.stopAutoRefresh();
            }
            MaxAdView maxAdView4 = (MaxAdView) mrecViews2.remove(mrecAd);
            if (maxAdView4 != null) {
                maxAdView4.destroy();
                return;
            }
            return;
        }
        // On the initialized path the ad is first removed from activeAds, which load adds it to,
        // and then every load state is released. A state's job, if any, gets d(null), and its
        // destruction is posted to the main thread instead of running inline on the
        // calling thread.
        if ($this$destroy instanceof NativeAd) {
            if (isInitialized()) {
                NativeCache nativeCache = NativeCache.instance;
                NativeAd ad3 = (NativeAd) $this$destroy;
                ConcurrentHashMap.KeySetView activeAds = NativeCache.keys;
                activeAds.remove(ad3);
                CopyOnWriteArrayList<AdLoadState> adLoadStates = (CopyOnWriteArrayList) NativeCache.cache.remove(ad3);
                if (adLoadStates != null) {
                    for (AdLoadState it : adLoadStates) {
                        Job job = it.job;
                        if (job != null) {
                            job.cancel((CancellationException) null);
                        }
                        AdsRuntime.runOnMain(new DestroyAdTask(it, 0));
                    }
                    return;
                }
                return;
            }
            LinkedHashMap nativeEntries = AdRegistry.nativeAdEntries;
            NativeAd ad4 = (NativeAd) $this$destroy;
            NativeAdEntry nativeAdEntry3 = (NativeAdEntry) AdRegistry.nativeAdEntries.get(ad4);
            if (nativeAdEntry3 != null) {
                MaxNativeAdLoader loader = nativeAdEntry3.loader;
                List slots = nativeAdEntry3.nativeAdStateList;
                Lifetime destructionState = nativeAdEntry3.lifetime;
                // The isolated flag is TRUE only after an isolated load, and such entries may only
                // be destroyed on the main looper. The check runs before anything is removed, so a
                // refused call leaves the entry intact and the caller can retry from the main
                // thread.
                if (Objects.equals((Boolean) destructionState.isolated, Boolean.TRUE) && !Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
                    showToast("Isolated native ads require the main thread.");
                    return;
                }
                AdRegistry.nativeAdEntries.remove(ad4);
                // The entry is also removed from the map, so a later load creates a fresh entry.
                // The flag matters to anything still holding the old entry, such as its listener,
                // because load returns early for a destroyed entry.
                destructionState.destroyed = true;
                // Each loaded MaxAd is destroyed through the loader that produced it before the
                // slots are cleared and the loader itself is destroyed.
                Iterator it2 = slots.iterator();
                while (it2.hasNext()) {
                    loader.destroy(((NativeAdState) it2.next()).maxAd);
                }
                slots.clear();
                loader.destroy();
                return;
            }
            return;
        }
        // The Coupang banner path ignores initState. Its job is removed and stopped, then its web view
        // is removed and destroyed, and each step is skipped when nothing is stored.
        if ($this$destroy instanceof CoupangBannerAd) {
            LinkedHashMap coupangAdViews = CoupangBannerAdManager.adViews;
            CoupangBannerAd cachedAd = (CoupangBannerAd) $this$destroy;
            Job loadJob = (Job) CoupangBannerAdManager.loadJobs.remove(cachedAd);
            if (loadJob != null) {
                loadJob.cancel((CancellationException) null);
            }
            AdWebView adWebView = (AdWebView) CoupangBannerAdManager.adViews.remove(cachedAd);
            if (adWebView != null) {
                adWebView.destroy();
            }
        }
    }

    /** The home screen's names for destroy: its signed-in (Coupang) banner and its banner, when the screen is destroyed. */
    public static void destroyNative(CoupangBannerAd banner) {
        destroy(banner);
    }

    public static void destroyBanner(BannerAd banner) {
        destroy(banner);
    }

    /** Stops the banner's refresh when the sign-in state changed, so the next load starts afresh. */
    public static void invalidateBanner(BannerAd banner) {
        pauseAd(banner);
    }

    /**
     * Starts a request for one ad unit on whichever backend initState selects. Unsupported
     * combinations report failure as an event rather than throwing, except a native loader that
     * throws while starting, which is both reported and rethrown.
     */
    public static void load(AdUnit $this$load) {
        if ($this$load instanceof InterstitialAd2) {
            if (isInitialized()) {
                InterstitialCache.instance.load($this$load);
                return;
            }
            LinkedHashMap interstitialAds = InterstitialAdCache.interstitialAds;
            InterstitialAd2 ad = (InterstitialAd2) $this$load;
            InterstitialAdCache.events.tryEmit(new AdLoadStart(ad));
            // getOrCreate returns the stored MAX object for this ad, and loadAd is called on it,
            // so repeated loads reuse one SDK object per ad unit.
            InterstitialAdCache.getInterstitialAd(ad).loadAd();
            return;
        }
        if ($this$load instanceof RewardedAd) {
            if (isInitialized()) {
                RewardedCache.instance.load($this$load);
                return;
            }
            LinkedHashMap rewardedAds = RewardedAdCache.rewardedAds;
            RewardedAd ad2 = (RewardedAd) $this$load;
            RewardedAdCache.events.tryEmit(new AdLoadStart(ad2));
            RewardedAdCache.getRewardedAd(ad2).loadAd();
            return;
        }
        // Only the initialized backend can load app-open ads. On the MAX path an AdLoadFailed
        // carrying an AdLoadException is pushed through AppOpenCache, so the caller learns of the
        // failure from events and nothing is thrown.
        if ($this$load instanceof AppOpenAd2) {
            if (isInitialized()) {
                AppOpenCache.instance.load($this$load);
                return;
            }
            AppOpenCache appOpenCache = AppOpenCache.instance;
            AppOpenAd2 appOpenAd = (AppOpenAd2) $this$load;
            appOpenCache.dispatch(new AdLoadFailed(appOpenAd,
                    new AdLoadException("앱 오프닝 광고는 AdMob 공급자에서만 지원합니다.", 0)));
            return;
        }
        if ($this$load instanceof BannerAd) {
            if (isInitialized()) {
                BannerCache.instance.loadAd($this$load);
                return;
            }
            LinkedHashMap bannerViews = BannerAdCache.bannerViews;
            BannerAd bannerAd = (BannerAd) $this$load;
            BannerAdCache.events.tryEmit(new AdLoadStart(bannerAd));
            BannerAdCache.getBannerView(bannerAd).loadAd();
            return;
        }
        if ($this$load instanceof MrecAd) {
            if (isInitialized()) {
                MrecCache.instance.loadAd($this$load);
                return;
            }
            LinkedHashMap mrecViews = MrecAdCache.mrecViews;
            MrecAd mrecAd = (MrecAd) $this$load;
            MrecAdCache.events.tryEmit(new AdLoadStart(mrecAd));
            MrecAdCache.getMrecView(mrecAd).loadAd();
            return;
        }
        if ($this$load instanceof NativeAd) {
            if (isInitialized()) {
                NativeCache nativeCache = NativeCache.instance;
                NativeAd nativeAd = (NativeAd) $this$load;
                Context appContext = AdsRuntime.context;
                // AdsRuntime.context is set by init and initialize. Without it the request
                // fails as an event instead of crashing later inside the load task.
                if (appContext == null) {
                    nativeCache.dispatchResult(new AdLoadFailed(nativeAd,
                            new AdLoadException("EstAd.initialize()가 호출되지 않았습니다.", 0)));
                    return;
                }
                // This is a get-then-putIfAbsent sequence. When two threads race, both end up with
                // the list that won the insert, so every load state for this ad lands in one
                // shared CopyOnWriteArrayList.
                ConcurrentHashMap loadedAds = NativeCache.cache;
                Object states = loadedAds.get(nativeAd);
                if (states == null) {
                    states = new CopyOnWriteArrayList<>();
                    Object previous = loadedAds.putIfAbsent(nativeAd, states);
                    if (previous != null) {
                        states = previous;
                    }
                }
                CopyOnWriteArrayList loadStates = (CopyOnWriteArrayList) states;
                // The request start time is captured here and handed to NativeLoadTask, so the
                // task can relate later results to when this load was asked for.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ConcurrentHashMap.KeySetView activeAds = NativeCache.keys;
                // Membership in activeAds marks the ad as live until destroy removes it. It is
                // added before nativeCache.runWithActivity starts the work.
                activeAds.add(nativeAd);
                // The check keeps a load that waited for consent only while the ad is still live;
                // a refused load has nothing more to undo.
                nativeCache.runWithActivity(nativeAd, () -> NativeCache.keys.contains(nativeAd), () -> kotlin.Unit.INSTANCE,
                        new NativeLoadTask(appContext, nativeAd, loadStates, elapsedRealtime));
                return;
            }
            LinkedHashMap nativeEntries = AdRegistry.nativeAdEntries;
            NativeAd nativeAd2 = (NativeAd) $this$load;
            LinkedHashMap entries = AdRegistry.nativeAdEntries;
            Object entry = entries.get(nativeAd2);
            // The entry is created lazily on first load. entryRef exists before the entry does
            // because the listener has to be constructed first, and it is filled in right after
            // the NativeAdEntry is built, so the listener can reach its own entry.
            if (entry == null) {
                Ref.ObjectRef entryRef = new Ref.ObjectRef();
                NativeAdListener listener = new NativeAdListener(nativeAd2, entryRef);
                AdRevenueListener revenueListener = new AdRevenueListener(nativeAd2, 19);
                String adUnitId = nativeAd2.unitId;
                MaxNativeAdLoader loader = new MaxNativeAdLoader(adUnitId);
                loader.setNativeAdListener(listener);
                loader.setRevenueListener(revenueListener);
                NativeAdEntry newEntry = new NativeAdEntry(loader);
                entryRef.element = newEntry;
                entries.put(nativeAd2, newEntry);
                entry = newEntry;
            }
            NativeAdEntry nativeAdEntry = (NativeAdEntry) entry;
            Lifetime destructionState = nativeAdEntry.lifetime;
            // A destroyed entry still reachable here makes load a silent no-op.
            if (destructionState.destroyed) {
                return;
            }
            // isolated is a three-way flag: null means never loaded, FALSE means legacy loads and
            // TRUE means isolated loads. For example, null becomes FALSE on the first legacy load,
            // and a later legacy load on a TRUE entry is refused with a toast. One native object
            // therefore never mixes the two modes.
            Boolean isolated = (Boolean) destructionState.isolated;
            if (isolated != null && !isolated.equals(Boolean.FALSE)) {
                showToast("Do not mix legacy and isolated loading on one Native object");
                return;
            }
            destructionState.isolated = Boolean.FALSE;
            // The loading event is emitted before loadAd, so subscribers see it even if the loader
            // throws immediately.
            AdLoadStart loadingEvent = new AdLoadStart(nativeAd2);
            AdRegistry.events.tryEmit(loadingEvent);
            try {
                nativeAdEntry.loader.loadAd();
                return;
            } catch (Exception error) {
                AdLoadException loadException = new AdLoadException(-5209, "The SDK could not start the native ad request.");
                loadException.initCause(error);
                AdLoadFailed failedEvent = new AdLoadFailed(nativeAd2, loadException);
                AdRegistry.events.tryEmit(failedEvent);
                throw error;
            }
        }
        if ($this$load instanceof CoupangBannerAd) {
            LinkedHashMap coupangAdViews = CoupangBannerAdManager.adViews;
            CoupangBannerAd cachedAd = (CoupangBannerAd) $this$load;
            LinkedHashMap loadJobs = CoupangBannerAdManager.loadJobs;
            // Every Coupang banner load replaces the previous one: the old job is stopped and a new
            // StartupCoroutine job is stored under the same key. Only the latest request stays
            // recorded.
            Job previousJob = (Job) loadJobs.get(cachedAd);
            if (previousJob != null) {
                previousJob.cancel((CancellationException) null);
            }
            loadJobs.put(cachedAd, BuildersKt.launch(CoupangBannerAdManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupCoroutine(cachedAd, 0)));
            return;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** The file list's name for getNativeAdView. */
    public static View createNativeAdView(Context context, NativeAd nativeAd, NativeAdBinder binder) {
        return getNativeAdView(context, nativeAd, binder);
    }

    /**
     * Builds a view for the next unrendered native ad of this unit, or returns null with a log or
     * toast when nothing can be shown. Any throwable, including the render failures raised below,
     * is rethrown unchanged through sneakyThrow.
     */
    public static View getNativeAdView(Context context, NativeAd nativeAd, NativeAdBinder binder) {
        try {
            TextView callToActionTextView = null;
            int index = 0;
            if (isInitialized()) {
                NativeCache.instance.getClass();
                CopyOnWriteArrayList loadStates = (CopyOnWriteArrayList) NativeCache.cache.get(nativeAd);
                if (loadStates != null) {
                    Iterator it = loadStates.iterator();
                    Object next;
                    // Picks the first load state whose shown flag is false, so ads are displayed
                    // in the order they were loaded.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (((AdLoadState) next).isShowing);
                    AdLoadState nativeAdState = (AdLoadState) next;
                    // When every state has already been shown, the first state of the list
                    // is used so an already-shown ad can be displayed again. Only when that also
                    // yields null does the method log a warning and return null.
                    if (nativeAdState == null) {
                        nativeAdState = (AdLoadState) CollectionsKt.firstOrNull(loadStates);
                        if (nativeAdState == null) {
                            Log.w("EstAd", "native: " + nativeAd + " 에 대한 렌더링 가능한 네이티브 광고가 없습니다. 새로운 광고를 로드하세요.");
                            return null;
                        }
                    }
                    NativeAdView nativeAdView = new NativeAdView(context);
                    // The layout is inflated against nativeAdView with attachToRoot false and then
                    // added explicitly, so its layout parameters come from that parent.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.native_banner_item, nativeAdView, false);
                    nativeAdView.addView(itemView);
                    com.google.android.gms.ads.nativead.NativeAd googleNativeAd = nativeAdState.ad;
                    com.google.android.gms.ads.nativead.NativeAd.Image icon = googleNativeAd.getIcon();
                    TextView titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
                    if (titleTextView != null) {
                        titleTextView.setText(googleNativeAd.getHeadline());
                        // A missing headline or body uses GONE (8) so it takes no space, while a
                        // missing call-to-action below uses INVISIBLE (4) and keeps its space in
                        // the layout.
                        titleTextView.setVisibility(googleNativeAd.getHeadline() == null ? 8 : 0);
                    }
                    nativeAdView.setHeadlineView(titleTextView);
                    TextView bodyTextView = (TextView) itemView.findViewById(R.id.body_text_view);
                    if (bodyTextView != null) {
                        bodyTextView.setText(googleNativeAd.getBody());
                        bodyTextView.setVisibility(googleNativeAd.getBody() == null ? 8 : 0);
                    }
                    nativeAdView.setBodyView(bodyTextView);
                    ImageView iconImageView = (ImageView) itemView.findViewById(R.id.icon_image_view);
                    if (iconImageView != null) {
                        iconImageView.setImageDrawable(icon != null ? icon.getDrawable() : null);
                        iconImageView.setVisibility(icon != null ? 0 : 8);
                    }
                    nativeAdView.setIconView(iconImageView);
                    TextView ctaButton = (TextView) itemView.findViewById(R.id.cta_button);
                    if (ctaButton != null) {
                        ctaButton.setText(googleNativeAd.getCallToAction());
                        ctaButton.setVisibility(googleNativeAd.getCallToAction() == null ? 4 : 0);
                        callToActionTextView = ctaButton;
                    }
                    nativeAdView.setCallToActionView(callToActionTextView);
                    ViewGroup mediaContainerView = (ViewGroup) itemView.findViewById(R.id.media_container_view);
                    if (mediaContainerView != null) {
                        MediaView mediaView = new MediaView(context);
                        // The MediaView is added with MATCH_PARENT in both directions (-1, -1), so
                        // it fills the container from the layout.
                        mediaContainerView.addView(mediaView, -1, -1);
                        nativeAdView.setMediaView(mediaView);
                    }
                    // setNativeAd is called only after every asset view has been registered on
                    // nativeAdView, so those views are already known when the ad is bound.
                    nativeAdView.setNativeAd(googleNativeAd);
                    nativeAdView.addOnAttachStateChangeListener(new ck_2(nativeAdState, 10));
                    // On the first display of a state, every other state already marked shown is
                    // removed and its destruction is posted. Example: with [A shown, B shown, C
                    // unshown], rendering C removes A and B and keeps C. Only the newest shown ad
                    // and unshown ones stay in the list.
                    if (!nativeAdState.isShowing) {
                        nativeAdState.isShowing = true;
                        // Release previously shown ads other than the one just rendered.
                        ArrayList oldestStates = new ArrayList<>();
                        Iterator it3 = loadStates.iterator();
                        while (it3.hasNext()) {
                            Object candidate = it3.next();
                            AdLoadState other = (AdLoadState) candidate;
                            if (other.isShowing && other != nativeAdState) {
                                oldestStates.add(candidate);
                            }
                        }
                        for (AdLoadState stale : (List<AdLoadState>) CollectionsKt.toList(oldestStates)) {
                            // The removal's boolean result gates the destroy, so a state another
                            // caller removed concurrently is not destroyed a second time.
                            if (loadStates.remove(stale)) {
                                AdsRuntime.runOnMain(new DestroyAdTask(stale, 1));
                            }
                        }
                    }
                    return nativeAdView;
                }
                // Reached only when no list exists for this ad, meaning load was never called on
                // the initialized path. The method then falls through and returns null.
                Log.w("EstAd", "native: " + nativeAd + " 에 대해 로드된 네이티브 광고가 없습니다. 먼저 loadAd()를 호출해야 합니다.");
            } else {
                NativeAdEntry nativeAdEntry3 = (NativeAdEntry) AdRegistry.nativeAdEntries.get(nativeAd);
                if (nativeAdEntry3 != null) {
                    MaxNativeAdLoader loader = nativeAdEntry3.loader;
                    ArrayList slots = nativeAdEntry3.nativeAdStateList;
                    boolean isolatedLoadExpected = Objects.equals((Boolean) nativeAdEntry3.lifetime.isolated, Boolean.TRUE);
                    // Legacy entries render on any thread, but isolated entries only on the main
                    // looper. Off the main thread, an isolated entry gets the toast below and a
                    // null result.
                    if (!isolatedLoadExpected || Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
                        int size = slots.size();
                        Object next;
                        // Scans the slots by index for the first one not yet rendered.
                        do {
                            if (index >= size) {
                                next = null;
                                break;
                            }
                            next = slots.get(index);
                            index++;
                        } while (((NativeAdState) next).ready);
                        NativeAdState slot = (NativeAdState) next;
                        // The fallback to an already-rendered slot applies only in isolated mode.
                        // In legacy mode, once every slot is rendered the result is null and a new
                        // load is needed.
                        if (slot == null) {
                            Object firstSlot = CollectionsKt.firstOrNull(slots);
                            slot = (NativeAdState) (isolatedLoadExpected ? firstSlot : null);
                            if (slot == null) {
                                Log.w("EstAd", "native: " + nativeAd + " 에 대한 렌더링 가능한 네이티브 광고가 없습니다. 새로운 광고를 로드하세요.");
                                return null;
                            }
                        }
                        MaxAd ad = slot.maxAd;
                        // Legacy mode builds a fresh MaxNativeAdView on every call. The slot is
                        // marked rendered only when render succeeds, but the view is returned
                        // either way.
                        if (!isolatedLoadExpected) {
                            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder.createBinder(), context);
                            if (loader.render(maxNativeAdView, ad)) {
                                slot.ready = true;
                            }
                            return maxNativeAdView;
                        }
                        // Isolated mode keeps one rendered view per slot in renderCache and
                        // returns it on later calls. The binder must equal the one used for the
                        // first render, otherwise the call returns null with a toast.
                        ao reusableView = slot.tracker;
                        MaxNativeAdView view = (MaxNativeAdView) reusableView.b;
                        if (view != null) {
                            if (!Objects.equals((NativeAdBinder) reusableView.c, binder)) {
                                showToast("A rendered native ad must reuse its original layout");
                                return null;
                            }
                        } else {
                            view = new MaxNativeAdView(binder.createBinder(), context);
                            boolean rendered;
                            // A first render that throws or returns false raises AdLoadException
                            // -4205. The cache is filled only after a successful render, so a
                            // failure leaves it empty and a later call tries again.
                            try {
                                rendered = loader.render(view, ad);
                            } catch (Exception error) {
                                Throwable renderFailure = new AdLoadException(-4205, "Native ad render failed.");
                                renderFailure.initCause(error);
                                throw renderFailure;
                            }
                            if (!rendered) {
                                throw new AdLoadException(-4205, "Native ad render failed.");
                            }
                            reusableView.c = binder;
                            reusableView.b = view;
                        }
                        slot.ready = true;
                        return view;
                    }
                    showToast("Isolated native ads require the main thread.");
                } else {
                    Log.w("EstAd", "native: " + nativeAd + " 에 대해 로드된 네이티브 광고가 없습니다. 먼저 loadNativeAd()를 호출해야 합니다.");
                }
            }
            return null;
        } catch (Throwable error) {
            // sneakyThrow lets checked and unchecked throwables leave this method unchanged
            // without declaring them.
            throw sneakyThrow(error);
        }
    }

    /**
     * Follows the Kotlin suspend convention: the continuation is the last parameter, and the
     * returned Object is either the result or a suspension marker. The lifecycle tracker is
     * registered and the activity stored before the ad SDK is started on the main dispatcher.
     */
    public static Object attach(Activity activity, kotlin.coroutines.Continuation continuation) {
        Application application = activity.getApplication();
        AdsRuntime.register(application);
        // Stored through a WeakReference so the tracker does not keep a finished activity alive.
        AdsRuntime.currentActivity = new WeakReference<>(activity);
        // The block starts the ad SDK for this activity, once consent allows it.
        return BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain().getImmediate(), (scope, c) -> {
            AdsInitializer.INSTANCE.initialize(activity);
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    /**
     * initState is set to 2 first, so every call that follows, even while this method runs, takes
     * the initialized backend. Application contexts are stored rather than the given one, so no
     * activity is retained.
     */
    public static void initialize(Context context, AdConfig adConfig, ArrayList<String> testDeviceIds, AppLovinSdk.SdkInitializationListener adListenerProvider) {
        initState = 2;
        Context context2 = context.getApplicationContext();
        AdsRuntime.context = context2.getApplicationContext();
        LinkedHashMap coupangAdViews = CoupangBannerAdManager.adViews;
        CoupangBannerAdManager.context = context.getApplicationContext();
        // The provider is fixed to AdMob (AdConfig), so case 2 is the one taken; case 1 is the
        // AppLovin MAX set-up.
        switch (2) {
            case 1: {
                AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder("");
                // Case 1 configures the AppLovin SDK: MAX mediation, the given test devices,
                // unmuted, and verbose logging and the creative debugger off. The shared SDK
                // instance is kept in CollationUtils before initialize is called with the given
                // listener.
                builder.setMediationProvider("max");
                builder.setTestDeviceAdvertisingIds(testDeviceIds);
                AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context.getApplicationContext());
                mediation.CollationUtils.appLovinSdk = appLovinSdk;
                AppLovinSdkSettings settings = appLovinSdk.getSettings();
                settings.setMuted(false);
                settings.setVerboseLogging(false);
                settings.setCreativeDebuggerEnabled(false);
                appLovinSdk.initialize(builder.build(), adListenerProvider);
                return;
            }
            case 2: {
                Context applicationContext = context.getApplicationContext();
                Application application;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                // The lifecycle tracker can only be registered when the application context really
                // is an Application; otherwise that step is skipped.
                if (application != null) {
                    AdsRuntime.register(application);
                }
                SdkConfig previousConfig = SdkBootstrap.config;
                // The new SdkConfig must be in place before start, because start runs after the
                // assignment and SdkBootstrap.config is where the configuration is kept.
                SdkBootstrap.config = new SdkConfig(applicationContext, testDeviceIds);
                SdkBootstrap.start();
                TorteDorAndroid torteDorAndroid = TorteDorAndroid.instance;
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Computes (not initialized and no pending consent) or canRequestAds. Examples: uninitialized
     * with no pending consent gives true. Initialized, or with consent pending, gives whatever
     * ConsentManager.canRequestAds() returns.
     */
    public static boolean isAdsAvailable() {
        boolean initialized = isInitialized();
        boolean consentPending = ConsentManager.consentPending;
        return !initialized && !consentPending || ConsentManager.canRequestAds();
    }

    public static boolean isInitialized() {
        return initState == 2;
    }

    /**
     * On the MAX path a unit with no stored SDK object is never ready. App-open ads can be ready
     * only when initialized, because only that backend serves them.
     */
    public static boolean isReady(FullScreenAdUnit $this$isReady) {
        if ($this$isReady instanceof InterstitialAd2) {
            if (isInitialized()) {
                return InterstitialCache.instance.isReady($this$isReady);
            }
            LinkedHashMap interstitialAds = InterstitialAdCache.interstitialAds;
            InterstitialAd2 ad = (InterstitialAd2) $this$isReady;
            MaxInterstitialAd maxInterstitialAd2 = (MaxInterstitialAd) InterstitialAdCache.interstitialAds.get(ad);
            if (maxInterstitialAd2 != null) {
                return maxInterstitialAd2.isReady();
            }
            return false;
        }
        if ($this$isReady instanceof RewardedAd) {
            if (isInitialized()) {
                return RewardedCache.instance.isReady($this$isReady);
            }
            LinkedHashMap rewardedAds = RewardedAdCache.rewardedAds;
            RewardedAd rewardedAd = (RewardedAd) $this$isReady;
            MaxRewardedAd maxRewardedAd2 = (MaxRewardedAd) RewardedAdCache.rewardedAds.get(rewardedAd);
            if (maxRewardedAd2 != null) {
                return maxRewardedAd2.isReady();
            }
            return false;
        }
        if ($this$isReady instanceof AppOpenAd2) {
            if (isInitialized() && AppOpenCache.instance.isReady($this$isReady)) {
                return true;
            }
            return false;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static View createView(CustomAdType $this$createView) {
        if ($this$createView instanceof BannerAd) {
            if (isInitialized()) {
                AdFormatCache adFormatCache = BannerCache.instance;
                AdUnit loadedAd = (AdUnit) $this$createView;
                // obtainView is asked for the holder with true as its second argument, and a null
                // holder is treated as a missing initialize call: the method shows a toast and
                // returns null.
                ads.cache.LoadedAd layoutSource = adFormatCache.getLoadedAd(loadedAd, true);
                if (layoutSource != null) {
                    return layoutSource.view;
                }
                showToast("EstAd.initialize()가 호출되지 않았습니다.");
                return null;
            }
            LinkedHashMap bannerViews = BannerAdCache.bannerViews;
            BannerAd ad = (BannerAd) $this$createView;
            // getOrCreate runs first so an entry exists for this ad before MapsKt.getValue reads the
            // view from adViews.
            BannerAdCache.getBannerView(ad);
            return (View) MapsKt.getValue(BannerAdCache.bannerViews, ad);
        }
        if ($this$createView instanceof MrecAd) {
            if (isInitialized()) {
                AdFormatCache adFormatCache2 = MrecCache.instance;
                AdUnit loadedAd2 = (AdUnit) $this$createView;
                ads.cache.LoadedAd layoutSource2 = adFormatCache2.getLoadedAd(loadedAd2, true);
                if (layoutSource2 != null) {
                    return layoutSource2.view;
                }
                showToast("EstAd.initialize()가 호출되지 않았습니다.");
                return null;
            }
            LinkedHashMap mrecViews = MrecAdCache.mrecViews;
            MrecAd ad2 = (MrecAd) $this$createView;
            MrecAdCache.getMrecView(ad2);
            return (View) MapsKt.getValue(MrecAdCache.mrecViews, ad2);
        }
        if ($this$createView instanceof CoupangBannerAd) {
            LinkedHashMap coupangAdViews = CoupangBannerAdManager.adViews;
            CoupangBannerAd ad3 = (CoupangBannerAd) $this$createView;
            // The Coupang banner manager's context is set only by initialize. Without it the method
            // shows a toast and returns null.
            Context context = CoupangBannerAdManager.context;
            if (context != null) {
                return CoupangBannerAdManager.createView(context, ad3);
            }
            showToast("CoupangBannerAdManager not initialized. Call EstAd.initialize() first.");
            return null;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * On the initialized path the refresh job is removed from refreshJobs and stopped, so nothing
     * stays scheduled. On the MAX path only auto-refresh stops, and the view stays in adViews for
     * reuse.
     */
    public static void pauseAd(BannerAdType $this$pauseAd) {
        if ($this$pauseAd instanceof BannerAd) {
            if (isInitialized()) {
                AdFormatCache adFormatCache = BannerCache.instance;
                AdUnit loadedAd = (AdUnit) $this$pauseAd;
                Job refreshJob = (Job) adFormatCache.loadingAds.remove(loadedAd);
                if (refreshJob != null) {
                    refreshJob.cancel((CancellationException) null);
                    return;
                }
                return;
            }
            LinkedHashMap bannerViews = BannerAdCache.bannerViews;
            BannerAd ad = (BannerAd) $this$pauseAd;
            MaxAdView maxAdView = (MaxAdView) BannerAdCache.bannerViews.get(ad);
            if (maxAdView != null) {
                maxAdView.stopAutoRefresh();
                return;
            }
            return;
        }
        if ($this$pauseAd instanceof MrecAd) {
            if (isInitialized()) {
                AdFormatCache adFormatCache2 = MrecCache.instance;
                AdUnit loadedAd2 = (AdUnit) $this$pauseAd;
                Job refreshJob2 = (Job) adFormatCache2.loadingAds.remove(loadedAd2);
                if (refreshJob2 != null) {
                    refreshJob2.cancel((CancellationException) null);
                    return;
                }
                return;
            }
            LinkedHashMap mrecViews = MrecAdCache.mrecViews;
            MrecAd ad2 = (MrecAd) $this$pauseAd;
            MaxAdView maxAdView2 = (MaxAdView) MrecAdCache.mrecViews.get(ad2);
            if (maxAdView2 != null) {
                maxAdView2.stopAutoRefresh();
                return;
            }
            return;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static void show(FullScreenAdUnit $this$show, Activity activity) {
        if ($this$show instanceof InterstitialAd2) {
            if (isInitialized()) {
                InterstitialCache.instance.show($this$show, activity);
                return;
            } else {
                // The MAX path creates the SDK object on demand and shows it with a null first
                // argument. Whether the ad is ready is left to that object.
                InterstitialAdCache.getInterstitialAd((InterstitialAd2) $this$show).showAd(null, activity);
                return;
            }
        }
        if ($this$show instanceof RewardedAd) {
            if (isInitialized()) {
                RewardedCache.instance.show($this$show, activity);
                return;
            } else {
                RewardedAdCache.getRewardedAd((RewardedAd) $this$show).showAd(null, activity);
                return;
            }
        }
        if ($this$show instanceof AppOpenAd2) {
            AppOpenCache.instance.show($this$show, activity);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    // Tells the developer about a misuse of the ad layer, on the main thread.
    private static void showToast(String message) {
        Context context = AdsRuntime.context;
        if (context == null) {
            Log.w("EstAd", message);
            return;
        }
        AdsRuntime.runOnMain(() -> {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return kotlin.Unit.INSTANCE;
        });
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler infer T as RuntimeException at the call site,
        // so no throws clause is needed. The RuntimeException return type lets callers write throw
        // sneakyThrow(e) to end a branch.
        throw (T) thrown;
    }

    static {
        // Reading each singleton's event field here forces those cache classes to finish
        // initializing before eventChannel is built.
        Flow interstitialEvents = InterstitialCache.instance.events;
        Flow rewardedEvents = RewardedCache.instance.events;
        Flow bannerEvents = BannerCache.instance.events;
        Flow mrecEvents = MrecCache.instance.events;
        Flow nativeEvents = (Flow) NativeCache.instance.channel;
        Flow appOpenEvents = AppOpenCache.instance.events;
        // The event flows of both backends and the Coupang banner manager are merged, so eventChannel
        // carries all of them.
        Flow[] eventFlows = {InterstitialAdCache.events, RewardedAdCache.events, BannerAdCache.events, MrecAdCache.events,
                AdRegistry.events, interstitialEvents, rewardedEvents, bannerEvents, mrecEvents, nativeEvents, appOpenEvents,
                CoupangBannerAdManager.events};
        eventChannel = FlowKt.merge(eventFlows);
    }
}
