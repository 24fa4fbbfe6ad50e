/*
 * Bundles three unrelated callbacks into one function object, and caseId picks which one runs.
 * Each branch casts the three stored objects to its own types. Branch 0 takes a setup request and
 * applies a sandbox configuration to its session, then an ordered list of module builders. Branch
 * 1 takes a boolean and, depending on restriction, the stored ad state and connectivity, either
 * reports a load, starts a banner load or runs a fallback task. Any other caseId forwards a reward
 * item to an ad cache as a UserRewarded record.
 */
package app.ads.rewards;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.MelberaLoginEventLogger;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.vg_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import ad.data.AdManager;
import ad.data.BannerAd;
import ad.data.NativeAdType;
import ad.data.UserRewarded;
import ad.result.AdListener;
import ad.result.AdState;
import ads.cache.AdCache;
import ads.cache.CachedAd;

import app.crash.MultiTaskFunction0;
import app.events.EventLogger;
import app.flow.AppFlowUtils;
import app.sdk.setup.SandboxInitLambda;

import app.ads.config.BoundDelegateHolder;
import arrays.ArrayUtils;
import checks.AppAssertions;
import config.ConfigBuilder;
import factory.ConfigFactory;
import ki.z_2;
import logging.LogLevel;
import session.SetupRequest;
import session.SetupSession;

/**
 * Each instance serves only the branch chosen at construction. invoke casts the stored objects and
 * the argument without checking, so their types must match caseId or a ClassCastException follows.
 */
public final class AdActionHandler implements xi.l {

    /**
     * 0 selects setup, 1 selects the ad-load decision, and every other value selects reward
     * forwarding; the meaning of the three objects below changes with it.
     */
    public final int caseId;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public AdActionHandler(int caseId, Object primary, Object secondary, Object tertiary) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public Object invoke(Object arg) {
        // Every branch that finishes normally returns this same value; only the state lookup's
        // default case returns null.
        z_2 unit = z_2.a;
        int i = caseId;
        Object third = tertiary;
        Object second = secondary;
        Object first = primary;
        switch (i) {
            case 0:
                final Application application = (Application) first;
                final MelberaConfig melberaConfig = (MelberaConfig) second;
                MelberaLoginEventLogger melberaLoginEventLogger = (MelberaLoginEventLogger) third;
                SetupRequest setupRequest = (SetupRequest) arg;
                // getClass is called only so that a null request fails at once with a
                // NullPointerException.
                setupRequest.getClass();
                SetupSession setupSession = setupRequest.session;
                EventLogger eventLogger = setupSession.logger;
                LogLevel logLevel = LogLevel.INFO;
                boolean isEnabled = eventLogger.isEnabled(logLevel);
                if (isEnabled) {
                    eventLogger.isEnabled(logLevel);
                }
                // The sandbox configuration is applied on its own, with the flag fixed to true,
                // before the larger module list is built and applied.
                SandboxInitLambda lambda = new SandboxInitLambda(application, 0);
                ConfigBuilder configBuilder = new ConfigBuilder();
                lambda.invoke(configBuilder);
                List build = ConfigFactory.build(configBuilder);
                setupSession.applyModules(build, true);
                // The holder's delegate is read here as an ArrayList and later copied into an
                // array in insertion order, so builders reach the session in the order they are
                // added below.
                BoundDelegateHolder boundDelegateHolder = new BoundDelegateHolder(9);
                ArrayList arrayList = (ArrayList) boundDelegateHolder.delegate;
                // Each lambda fills a fresh ConfigBuilder, which is then added to the holder as
                // one item, while the static module groups are spread in.
                DispatchFunction onSortChangingListener = new DispatchFunction(melberaConfig, 0);
                ConfigBuilder configBuilder2 = new ConfigBuilder();
                onSortChangingListener.invoke(configBuilder2);
                boundDelegateHolder.addItem(configBuilder2);
                boundDelegateHolder.addSpread(NetworkBindings.networkModules);
                boundDelegateHolder.addSpread(OnSortChangingListener.modules);
                boundDelegateHolder.addSpread(CoreBindings.coreModules);
                boundDelegateHolder.addSpread(ItemClickAction.modules);
                boundDelegateHolder.addItem(AnalyticsBindings.analyticsModule);
                DispatchFunction onSortChangingListener2 = new DispatchFunction(melberaLoginEventLogger, 1);
                ConfigBuilder configBuilder3 = new ConfigBuilder();
                onSortChangingListener2.invoke(configBuilder3);
                boundDelegateHolder.addItem(configBuilder3);
                boundDelegateHolder.addSpread(FactoryRegistry.factories);
                boundDelegateHolder.addSpread(ModuleRegistry.bindings);
                ConfigBuilder[] configBuilderArr = (ConfigBuilder[]) arrayList.toArray(new ConfigBuilder[arrayList.size()]);
                configBuilderArr.getClass();
                List moduleList = ArrayUtils.toList(configBuilderArr);
                // The second apply uses the request's own forceSync rather than the fixed true
                // used for the sandbox configuration.
                boolean forceSync = setupRequest.forceSync;
                // Both paths apply the same list; the logging path only adds timing reads and a
                // module-count read around the call.
                if (eventLogger.isEnabled(logLevel)) {
                    System.nanoTime();
                    setupSession.applyModules(moduleList, forceSync);
                    System.nanoTime();
                    ((ConcurrentHashMap) setupSession.store.modules).size();
                } else {
                    setupSession.applyModules(moduleList, forceSync);
                }
                return unit;
            case 1:
                vg_2 loader = (vg_2) first;
                AdListener adListener = (AdListener) second;
                MultiTaskFunction0 multiTaskFunction0 = (MultiTaskFunction0) third;
                // A true argument skips all loading and reports the ad as loaded at once.
                if (!((Boolean) arg).booleanValue()) {
                    SimpleDateFormat simpleDateFormat = AppFlowUtils.dateFormat;
                    Context context = (Context) loader.b;
                    AtomicReference atomicReference = (AtomicReference) loader.g;
                    // A restricted context also goes straight to onLoaded and leaves the stored
                    // state untouched.
                    if (!AppFlowUtils.isRestricted(context)) {
                        AdState adState = (AdState) atomicReference.get();
                        // A null state maps to -1 and, like any ordinal the lookup table does not
                        // cover, falls to the default case, which calls AppAssertions.fail and
                        // returns null.
                        switch (adState == null ? -1 : l8.f_2.$SwitchMap$k8$d_2[adState.ordinal()]) {
                            case 1:
                            case 2:
                            case 3:
                                // When loader.b() is false, loader.c() runs instead of any
                                // connectivity check.
                                if (loader.b()) {
                                    Context context2 = (Context) loader.b;
                                    context2.getClass();
                                    Object systemService = context2.getSystemService("connectivity");
                                    systemService.getClass();
                                    ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                                    // Transport 1 is Wi-Fi and 0 is cellular. If there are no
                                    // capabilities for the active network, or it has neither
                                    // transport, the listener's onShown is called and the state is
                                    // set to LOAD_FAILED.
                                    if (networkCapabilities == null || (!networkCapabilities.hasTransport(1) && !networkCapabilities.hasTransport(0))) {
                                        adListener.onShown();
                                        atomicReference.set(AdState.LOAD_FAILED);
                                        break;
                                    } else {
                                        int initState = AdManager.initState;
                                        // The state is set to LOADING only after the load call
                                        // returns.
                                        AdManager.load((BannerAd) loader.d);
                                        atomicReference.set(AdState.LOADING);
                                        break;
                                    }
                                } else {
                                    loader.c();
                                    break;
                                }
                            // States that map to 4 or 5 run the fallback task; a state that maps
                            // to 6 changes nothing.
                            case 4:
                            case 5:
                                multiTaskFunction0.invoke();
                                break;
                            case 6:
                                break;
                            default:
                                AppAssertions.fail();
                                return null;
                        }
                    } else {
                        adListener.onLoaded();
                    }
                } else {
                    adListener.onLoaded();
                }
                return unit;
            // Reached for every caseId other than 0 and 1, with the argument taken as a
            // RewardItem.
            default:
                AdCache adCache = (AdCache) first;
                NativeAdType nativeAdType = (NativeAdType) second;
                CachedAd cachedAd = (CachedAd) third;
                RewardItem rewardItem = (RewardItem) arg;
                rewardItem.getClass();
                // requireNonNull throws if the reward type is null. The amount is passed on as
                // given, and the ad result is built from the cache, the ad type and the cached
                // ad's response info before onRewarded receives the record.
                adCache.onRewarded(new UserRewarded(nativeAdType, Objects.requireNonNull(rewardItem.getType()), rewardItem.getAmount(), AdCache.buildAdResult(adCache, nativeAdType, cachedAd, cachedAd.ad.responseInfo)));
                return unit;
        }
    }
}
