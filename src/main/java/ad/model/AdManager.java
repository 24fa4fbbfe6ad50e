/*
 * Routes each ad operation to a per-format cache by testing the runtime type of the passed Ad with
 * instanceof, so one static entry point serves interstitial, rewarded, banner, MREC, native and
 * Coupang banner ads. State lives in the caches' static maps, keyed by the Ad object. load
 * registers and fills entries; isReady, createView, createNativeAdView, show and the refresh
 * methods read them; destroy cancels jobs and removes and releases them. A native ad must be
 * loaded before createNativeAdView can return a view.
 */
package ad.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.dorvira.tortedor.R;

import ads.BannerAdCache;
import ads.InterstitialAdCache;
import ads.MrecAdCache;
import ads.NativeAdCache;
import ads.NativeAdEntry;
import ads.NativeAdListener;
import ads.NativeAdState;
import ads.RewardedAdCache;
import app.banner.CoupangBannerManager;
import app.banner.CoupangBannerView;
import app.dispatch.ForwardingCallback;
import ad.data.NativeAdBinder;

import loading.LoadTask;

import kotlin.collections.MapsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.concurrent.CancellationException;

import app.login.LoginCoroutine;

import assertions.AppAssertions;

/**
 * 다형성을 위한 method class
 */
public abstract class AdManager {

    /**
     * ads: InterstitialAdCache, RewardedAdCache, BannerAdCache, MrecAdCache, NativeAdCache, CoupangBannerView
     * 의 update flow 를 하나로 merge
     */
    public static final Flow flow;

    static {
        // Six update streams are combined, so one collector sees events from every ad format;
        // merge collects them concurrently, so array position does not set delivery order.
        Flow[] flows = {InterstitialAdCache.updatesAlias, RewardedAdCache.updatesAlias,
                BannerAdCache.updatesAlias, MrecAdCache.updatesAlias, NativeAdCache.updatesAlias, CoupangBannerManager.updates};
        // merged flow: default context, buffered capacity (-2), suspend on overflow
        flow = FlowKt.merge(flows);
    }

    /**
     * @param ad: Ad interface
     */
    public static void destroy(Ad ad) {
        // Each branch handles one concrete type, and an Ad matching none of them is ignored
        // without calling AppAssertions, unlike the other methods. Every lookup is null-checked,
        // so a second destroy on the same ad finds nothing to release.
        if (ad instanceof InterstitialAd) {
            // destroy interstitial ad
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            // The job tracked while this ad is shown is cancelled before its map entry is dropped,
            // because once removed it could no longer be reached.
            Job job = InterstitialAdCache.shownAds.get(interstitialAd);
            if (job != null) job.cancel((CancellationException) null);
            InterstitialAdCache.shownAds.remove(interstitialAd);
            InterstitialAdCache.pendingAds.remove(interstitialAd);
            // remove returns the MAX object, so the same step unregisters it and lets it be
            // destroyed; null means nothing was created for this key.
            MaxInterstitialAd maxInterstitialAd = InterstitialAdCache.interstitialAds.remove(interstitialAd);
            if (maxInterstitialAd != null) maxInterstitialAd.destroy();

        } else if (ad instanceof RewardAd) {
            // destroy reward ad
            RewardAd rewardAd = (RewardAd) ad;
            Job job = RewardedAdCache.shownAds.get(rewardAd);
            if (job != null) job.cancel((CancellationException) null);
            RewardedAdCache.shownAds.remove(rewardAd);
            RewardedAdCache.pendingAds.remove(rewardAd);
            MaxRewardedAd maxRewardedAd = RewardedAdCache.rewardedAds.remove(rewardAd);
            if (maxRewardedAd != null) maxRewardedAd.destroy();

        } else if (ad instanceof BannerAd) {
            // destroy banner ad
            BannerAd bannerAd = (BannerAd) ad;
            Job job = BannerAdCache.shownAds.get(bannerAd);
            if (job != null) job.cancel((CancellationException) null);
            BannerAdCache.shownAds.remove(bannerAd);
            BannerAdCache.pendingAds.remove(bannerAd);
            // Auto refresh is stopped on the still-registered view before that view is removed and
            // destroyed.
            MaxAdView maxAdView = BannerAdCache.bannerAds.get(bannerAd);
            if (maxAdView != null) maxAdView.stopAutoRefresh();
            MaxAdView removedView = BannerAdCache.bannerAds.remove(bannerAd);
            if (removedView != null) removedView.destroy();

        } else if (ad instanceof MrecAd) {
            // destroy medium ad
            MrecAd mrecAd = (MrecAd) ad;
            Job job = MrecAdCache.shownAds.get(mrecAd);
            if (job != null) job.cancel((CancellationException) null);
            MrecAdCache.shownAds.remove(mrecAd);
            MrecAdCache.pendingAds.remove(mrecAd);
            // Same order as the banner branch: stop refresh, then remove and destroy.
            MaxAdView maxAdView = MrecAdCache.mrecAds.get(mrecAd);
            if (maxAdView != null) maxAdView.stopAutoRefresh();
            MaxAdView removedView = MrecAdCache.mrecAds.remove(mrecAd);
            if (removedView != null) removedView.destroy();

        } else if (ad instanceof NativeAd) {
            // destroy native ad
            NativeAd nativeAd = (NativeAd) ad;
            // Native ads keep no show job; their entry holds the loader and the list of loaded ad
            // states.
            NativeAdEntry entry = (NativeAdEntry) NativeAdCache.nativeAds.get(nativeAd);
            if (entry != null) {
                MaxNativeAdLoader loader = entry.loader;
                // Each loaded ad is released through the loader, then the list is cleared, and the
                // loader itself is destroyed last.
                for (NativeAdState adState : entry.nativeAdStateList) {
                    loader.destroy(adState.maxAd);
                }
                entry.nativeAdStateList.clear();
                loader.destroy();
                NativeAdCache.nativeAds.remove(nativeAd);
            }

        } else if (ad instanceof CoupangBanner) {
            // destroy banner ad (coupang)
            CoupangBanner coupangBanner = (CoupangBanner) ad;
            // Coupang banners keep only a view in CoupangBannerManager, which is removed and
            // destroyed in one step.
            CoupangBannerView coupangBannerView = CoupangBannerManager.bannerViews.remove(coupangBanner);
            if (coupangBannerView != null) coupangBannerView.destroy();
        }
    }

    /**
     * @param refreshableAd: RefreshableAd interface
     */
    public static void pauseAutoRefresh(RefreshableAd refreshableAd) {
        // banner ad 와 medium ad 의 auto refresh 를 멈춤

        if (refreshableAd instanceof BannerAd) {
            // update to banner ad
            BannerAd bannerAd = (BannerAd) refreshableAd;
            // No view is created here; if bannerAds has nothing for this key the call does
            // nothing.
            MaxAdView maxAdView = BannerAdCache.bannerAds.get(bannerAd);

            if (maxAdView != null) maxAdView.stopAutoRefresh();

        } else if (refreshableAd instanceof MrecAd) {
            // update to medium ad
            MrecAd mrecAd = (MrecAd) refreshableAd;
            // Same lookup-only rule as the banner branch.
            MaxAdView maxAdView = MrecAdCache.mrecAds.get(mrecAd);

            if (maxAdView != null) maxAdView.stopAutoRefresh();

        } else
            AppAssertions.noWhenBranchMatched();
    }

    /**
     * @param refreshableAd: RefreshableAd interface
     */
    public static void resumeAutoRefresh(RefreshableAd refreshableAd) {
        // banner ad 와 medium ad 의 auto refresh 를 다시 시작

        if (refreshableAd instanceof BannerAd) {
            // update to banner ad
            BannerAd bannerAd = (BannerAd) refreshableAd;
            // Mirrors pauseAutoRefresh: only a view already in bannerAds is restarted, and a
            // missing one is not created.
            MaxAdView maxAdView = BannerAdCache.bannerAds.get(bannerAd);

            if (maxAdView != null) maxAdView.startAutoRefresh();

        } else if (refreshableAd instanceof MrecAd) {
            // update to medium ad
            MrecAd mrecAd = (MrecAd) refreshableAd;
            MaxAdView maxAdView = MrecAdCache.mrecAds.get(mrecAd);

            if (maxAdView != null) maxAdView.startAutoRefresh();

        } else
            AppAssertions.noWhenBranchMatched();
    }

    /**
     * @param viewableAd: ViewableAd interface
     */
    public static View createView(ViewableAd viewableAd) {
        // The banner and MREC results are whatever the cache map holds for the key, not instances
        // made here, so destroy later releases that same object.
        if (viewableAd instanceof BannerAd) {
            // create banner view
            BannerAd bannerAd = (BannerAd) viewableAd;
            // The return value is ignored. The view handed back comes from bannerAds through
            // MapsKt.getValue.
            BannerAdCache.getBannerView(bannerAd);

            // MapsKt.getValue throws NoSuchElementException when the key is absent, so this relies
            // on the getBannerView call above having left an entry.
            return (View) MapsKt.getValue(BannerAdCache.bannerAds, bannerAd);

        } else if (viewableAd instanceof MrecAd) {
            // create mrec view
            MrecAd mrecAd = (MrecAd) viewableAd;
            // As with banners, the getMrecView result is discarded and the view is read from
            // mrecAds.
            MrecAdCache.getMrecView(mrecAd);

            return (View) MapsKt.getValue(MrecAdCache.mrecAds, mrecAd);

        } else if (viewableAd instanceof CoupangBanner) {
            // create banner (coupang)
            CoupangBanner coupangBanner = (CoupangBanner) viewableAd;
            // appContext stays null until CoupangBannerManager is set up. In that case the message
            // shows as a toast and the method falls through to return null.
            Context appContext = CoupangBannerManager.appContext;
            // Unlike banner and MREC, the Coupang view comes straight from getCoupangBanner rather
            // than a map lookup.
            if (appContext != null)
                return CoupangBannerManager.getCoupangBanner(appContext, coupangBanner);
            else feedback.ToastHelper.show("CoupangBannerAdManager not initialized. Call EstAd.initialize() first.");

        } else
            AppAssertions.noWhenBranchMatched();

        // Reached for an unset Coupang context.
        return null;
    }

    /**
     * @param showableAd: ShowableAd interface
     */
    public static boolean isReady(ShowableAd showableAd) {
        // Ready means a MAX object already exists for the key and reports isReady; an ad never
        // loaded has no entry and gives false without one being created.
        if (showableAd instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) showableAd;
            MaxInterstitialAd maxInterstitialAd = InterstitialAdCache.interstitialAds.get(interstitialAd);
            return maxInterstitialAd != null && maxInterstitialAd.isReady();

        } else if (showableAd instanceof RewardAd) {
            RewardAd rewardAd = (RewardAd) showableAd;
            MaxRewardedAd maxRewardedAd = RewardedAdCache.rewardedAds.get(rewardAd);
            return maxRewardedAd != null && maxRewardedAd.isReady();

        } else {
            // If noWhenBranchMatched returns, any other ShowableAd counts as not ready.
            AppAssertions.noWhenBranchMatched();
            return false;
        }
    }

    /**
     * @param loadableAd: LoadableAd interface
     */
    public static void load(LoadableAd loadableAd) {
        // 각 광고의 coroutine 을 cache scope 에서 launch 한 뒤 load
        if (loadableAd instanceof InterstitialAd) {

            // The LoadTask runs in the cache's own scope and its Job is discarded, so only that
            // scope can cancel it; the object from getInterstitial then starts the request.
            InterstitialAd interstitialAd = (InterstitialAd) loadableAd;
            BuildersKt.launch(InterstitialAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(interstitialAd, null, 6));
            InterstitialAdCache.getInterstitial(interstitialAd).loadAd();

        } else if (loadableAd instanceof RewardAd) {

            RewardAd rewardAd = (RewardAd) loadableAd;
            BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(rewardAd, null, 5));
            RewardedAdCache.getRewarded(rewardAd).loadAd();

        } else if (loadableAd instanceof BannerAd) {

            BannerAd bannerAd = (BannerAd) loadableAd;
            BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(bannerAd, null, 4));
            BannerAdCache.getBannerView(bannerAd).loadAd();

        } else if (loadableAd instanceof MrecAd) {

            MrecAd mrecAd = (MrecAd) loadableAd;
            BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(mrecAd, null, 2));
            MrecAdCache.getMrecView(mrecAd).loadAd();

        } else if (loadableAd instanceof NativeAd) {

            NativeAd nativeAd = (NativeAd) loadableAd;
            // Native ads still launch a LoadTask, but their loader entry is built inline below
            // instead of through a cache getter.
            BuildersKt.launch(NativeAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(nativeAd, null, 3));

            // loader 가 없으면 새로 만들어 cache 에 등록
            NativeAdEntry entry = (NativeAdEntry) NativeAdCache.nativeAds.get(nativeAd);
            // Listeners are attached only when the entry is first created; later loads for the
            // same NativeAd reuse this loader and its listeners.
            if (entry == null) {
                NativeAdListener nativeAdListener = new NativeAdListener(nativeAd);
                ForwardingCallback adRevenueListener = new ForwardingCallback(nativeAd, 15);

                String unitId = nativeAd.getUnitId();
                MaxNativeAdLoader loader = new MaxNativeAdLoader(unitId);
                loader.setNativeAdListener(nativeAdListener);
                loader.setRevenueListener(adRevenueListener);
                entry = new NativeAdEntry(loader);
                // The entry is stored before loadAd, so destroy and createNativeAdView can find
                // the loader while a request is pending.
                NativeAdCache.nativeAds.put(nativeAd, entry);
            }

            entry.loader.loadAd();

        } else if (loadableAd instanceof CoupangBanner) {

            CoupangBanner coupangBanner = (CoupangBanner) loadableAd;
            // No view or loader is touched here; loading is left to the coroutine launched in
            // CoupangBannerManager.scope.
            BuildersKt.launch(CoupangBannerManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(coupangBanner, null, 15));

        } else
            AppAssertions.noWhenBranchMatched();
    }

    /**
     * @param context: view context
     * @param nativeAd: NativeAd instance
     * @param adBinder: NativeAdBinder (unused)
     */
    public static MaxNativeAdView createNativeAdView(Context context, NativeAd nativeAd, NativeAdBinder adBinder) {

        // With no entry (load never called, or destroy already ran), a warning is logged and null
        // is returned.
        NativeAdEntry entry = (NativeAdEntry) NativeAdCache.nativeAds.get(nativeAd);
        if (entry == null) {
            Log.w("EstAd", "native: " + nativeAd + " 에 대해 로드된 네이티브 광고가 없습니다. 먼저 loadNativeAd()를 호출해야 합니다.");
            return null;
        }

        // 아직 렌더링되지 않은 첫 번째 광고
        NativeAdState nativeAdState = null;
        // Takes the first unconsumed state in list order; with states [consumed, A, B], the first
        // call renders A, the next renders B, and a third returns null until more ads arrive.
        for (NativeAdState adState : entry.nativeAdStateList) {
            if (!adState.consumed) {
                nativeAdState = adState;
                break;
            }
        }

        if (nativeAdState != null) {
            // The binder is rebuilt on each call from fixed layout ids; the adBinder argument is
            // not read, and these ids match the ones NativeAdBinder reports.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_banner_item)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_container_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();

            MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, context);
            boolean rendered = entry.loader.render(nativeAdView, nativeAdState.maxAd);
            // A state is marked consumed only when render succeeds, so a failed one stays eligible
            // for the next call; the view is returned in both cases.
            if (rendered)
                nativeAdState.consumed = true;
            return nativeAdView;

        } else {
            Log.w("EstAd", "native: " + nativeAd + " 에 대한 렌더링 가능한 네이티브 광고가 없습니다. 새로운 광고를 로드하세요.");
            return null;
        }

    }

    /**
     * @param activity: activity in showAd()
     * @param showableAd: ShowableAd interface
     */
    public static void show(ShowableAd showableAd, Activity activity) {
        // No readiness check is made here; showAd runs on whatever getInterstitial or getRewarded
        // gives for the key, while isReady only inspects an existing map entry.
        if (showableAd instanceof InterstitialAd) {
            // show interstitial ad
            InterstitialAd interstitialAd = (InterstitialAd) showableAd;
            InterstitialAdCache.getInterstitial(interstitialAd).showAd(activity);

        } else if (showableAd instanceof RewardAd) {
            // show reward ad
            RewardAd rewardAd = (RewardAd) showableAd;
            RewardedAdCache.getRewarded(rewardAd).showAd(activity);

        } else
            AppAssertions.noWhenBranchMatched();
    }
}
