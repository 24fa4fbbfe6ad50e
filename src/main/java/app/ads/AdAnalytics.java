/*
 * Turns ad lifecycle events into analytics calls. logEvent first matches the event's ad to an
 * AdEventSpec (type prefix, AdFormat, fixed placement, screen supplier), then picks the event name
 * and extra parameters by event class. sendEvent adds the placement and the lower-cased bucket as
 * variant and calls AppUtils.logAnalyticsEvent. Load results are reported only for ads that pendingLoads
 * recorded at an earlier load start. sendNativeEvent builds native-ad events directly from its
 * arguments, and revenueParams supplies value, currency, precision and adapter for paid events.
 */
package app.ads;

import com.dorvira.tortedor.TorteDorAndroid;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adconfig.AdUnitConfig;
import adevent.AdEventSpec;
import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdEvent;
import ad.data.AdException;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.AdUnit;
import ad.data.AppOpenAd2;
import ad.data.BannerAd;
import ad.data.ConsentRequiredException;
import ad.data.EstAdMetaData;
import ad.data.InterstitialAd2;
import ad.data.MrecAd;
import ad.data.RewardedAd;
import ad.data.UserRewarded;

import app.util3.AppUtils;

import app.crash.CrashReporter;


import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Maps ad load/show/click events to {@link Analytics} events.
 */
public final class AdAnalytics {

    public static final AdAnalytics INSTANCE = new AdAnalytics();

    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()).plus(new CrashReporter(CoroutineExceptionHandler.Key, 3)));

    public static volatile boolean enabled = false;

    public static volatile String defaultPlacement = "interstitial";

    /** Ads whose load was started and has not yet succeeded or failed. */
    public static final ConcurrentHashMap.KeySetView pendingLoads;

    static {
        // A concurrent key set that holds each ad from its AdLoadStart until the first AdLoaded or
        // AdLoadFailed removes it. A second result for the same load finds nothing and is dropped.
        final ConcurrentHashMap.KeySetView keys = ConcurrentHashMap.newKeySet();
        pendingLoads = keys;
    }

    /**
     * Logs one ad event as {@code admob_<type>_<event>}; events of ads without a
     * mapping are ignored.
     */
    public static final void logEvent(final AdEvent event) {
        EstAdMetaData metaData;
        final AdUnit ad = event.getAd();
        AdEventSpec format = null;
        // Interstitial and app-open ads are told apart by which configured unit they equal.
        // Rewarded, banner and MREC ads map by class alone, and any other ad type leaves format
        // null.
        if (!(ad instanceof InterstitialAd2) && !(ad instanceof AppOpenAd2)) {
            if (ad instanceof RewardedAd) {
                format = new AdEventSpec("rew", AdFormat.REWARD, "remove_ad");
            } else if (ad instanceof BannerAd) {
                format = new AdEventSpec("ban", AdFormat.BANNER, "main");
            } else if (ad instanceof MrecAd) {
                format = new AdEventSpec("mrec", AdFormat.MREC, "exit");
            }
        } else {
            final TorteDorAndroid app = TorteDorAndroid.instance;
            final AdUnitConfig config = AdUnitConfig.INSTANCE.get(app);
            // The intro unit is checked first, so an ad equal to both units is reported as intro.
            // An interstitial ad there is typed itst and an app-open ad app_open.
            if (Objects.equals(ad, config.getIntroUnit())) {
                final String adTypeName = ad instanceof AppOpenAd2 ? "app_open" : "itst";
                format = new AdEventSpec(adTypeName, AdFormat.INTRO, "intro");
            } else if (Objects.equals(ad, config.getInterstitialUnit())) {
                format = new AdEventSpec("itst", AdFormat.INTERSTITIAL, "interstitial", () -> defaultPlacement);
            }
        }
        if (format == null) {
            return;
        }

        final String placement = (String) format.placement;
        final String type = (String) format.type;
        // Load events report the spec's fixed placement. Show, click, reward, close and paid
        // events report the screen placement, which the spec's screen supplier computes at this
        // moment.
        final String screenPlacement = (String) ((Function0) format.screen).invoke();
        if (event instanceof AdLoadStart) {
            final ConcurrentHashMap.KeySetView pending = pendingLoads;
            pending.add(ad);
            sendEvent(format, "load_try", placement, Collections.emptyMap());
            return;
        } else if (event instanceof AdLoaded) {
            // remove returns false when no matching load start was seen, so results of untracked
            // or already reported loads are not logged.
            if (!pendingLoads.remove(ad)) return;
            metaData = ((AdLoaded) event).metaData;
            final Map adapter = adapterParams(metaData);
            final Long latencyMillis = metaData.networkLatencyMillis;
            // Latency is sent as a string; a null latency contributes the empty map
            // instead.
            Map latencyParams = latencyMillis != null ? Collections.singletonMap("latency_millis", latencyMillis.toString()) : null;
            if (latencyParams == null) {
                latencyParams = Collections.emptyMap();
            }
            sendEvent(format, "load_succ", placement, MapsKt.plus(adapter, latencyParams));
            return;
        } else if (event instanceof AdLoadFailed) {
            if (!pendingLoads.remove(ad)) return;
            final AdException error = ((AdLoadFailed) event).error;
            // A consent failure has already been taken out of pendingLoads above but produces no
            // event.
            if (error instanceof ConsentRequiredException) return;
            final Map errorParams = Collections.singletonMap("error_code", error.code);
            final Long latencyMillis = error.latencyMillis;
            Map latencyParams = latencyMillis != null ? Collections.singletonMap("latency_millis", latencyMillis.toString()) : null;
            if (latencyParams == null) {
                latencyParams = Collections.emptyMap();
            }
            sendEvent(format, "load_fail", placement, MapsKt.plus(errorParams, latencyParams));
            return;
        } else if (event instanceof AdDisplayed) {
            metaData = ((AdDisplayed) event).metaData;
            sendEvent(format, "show_succ", screenPlacement, adapterParams(metaData));
            return;
        } else if (event instanceof AdDisplayFailed) {
            metaData = ((AdDisplayFailed) event).metaData;
            final AdException error = ((AdDisplayFailed) event).error;
            final Map adapter = adapterParams(metaData);
            final Integer errorCode = error.code;
            Map params;
            // Collections.singletonMap results are immutable, so the error code goes into a
            // LinkedHashMap copy of the adapter map rather than into that map itself.
            if (adapter.isEmpty()) {
                params = Collections.singletonMap("error_code", errorCode);
            } else {
                final Map withError = new LinkedHashMap(adapter);
                withError.put("error_code", errorCode);
                params = withError;
            }
            sendEvent(format, "show_fail", screenPlacement, params);
            return;
        } else if (event instanceof AdClicked) {
            metaData = ((AdClicked) event).metaData;
            sendEvent(format, "click", screenPlacement, adapterParams(metaData));
            return;
        } else if (event instanceof UserRewarded) {
            metaData = ((UserRewarded) event).metaData;
            sendEvent(format, "reward_grant", screenPlacement, adapterParams(metaData));
            return;
        } else if (event instanceof AdHidden) {
            // Only full-screen formats report a close.
            if (!(Objects.equals(type, "itst") || Objects.equals(type, "rew") || Objects.equals(type, "app_open"))) return;
            sendEvent(format, "close", screenPlacement, Collections.emptyMap());
            return;
        } else if (event instanceof AdRevenuePaid) {
            metaData = ((AdRevenuePaid) event).metaData;
            sendEvent(format, "paid", screenPlacement, revenueParams(metaData));
            return;
        } else if (event instanceof AdExpired) {
            return;
        } else if (!(event instanceof AdCollapsed)) {
            if (!(event instanceof AdExpanded)) {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Returns an immutable one-entry map of "adapter" to the metadata's network name; callers copy
     * it before adding keys.
     */
    public static Map adapterParams(final EstAdMetaData metaData) {
        return Collections.singletonMap("adapter", metaData.networkName);
    }

    public static void sendEvent(final AdEventSpec format, final String event, final String placement, final Map params) {
        // For example, a banner click gives admob_ban_click. The base map carries placement and
        // variant, so bucket B is reported as "b", and params are joined to it via MapsKt.plus.
        final String name = "admob_" + (String) format.type + "_" + event;
        final Pair[] pairs = new Pair[]{new Pair("placement", placement), new Pair("variant", AdBucketResolver.resolveBucket((AdFormat) format.adFormat).name().toLowerCase(Locale.ROOT))};
        final Map baseParams = MapsKt.mapOf(pairs);
        AppUtils.logAnalyticsEvent(name, MapsKt.plus(baseParams, params));
    }

    /**
     * Logs a native ad event as {@code admob_nat_<event>}; mask bits 4, 8, 16 and 32
     * drop adapter, errorCode, metaData and latencyMillis.
     */
    public static void sendNativeEvent(final AdFormat format, final String event, String adapter, Integer errorCode, EstAdMetaData metaData, Long latencyMillis, final int mask) {
        // Each set bit discards one argument before the map is built. Mask 12 (4 + 8) drops
        // adapter and errorCode, while metaData and latencyMillis are kept if non-null.
        if ((mask & 4) != 0) {
            adapter = null;
        }

        if ((mask & 8) != 0) {
            errorCode = null;
        }

        if ((mask & 16) != 0) {
            metaData = null;
        }

        if ((mask & 32) != 0) {
            latencyMillis = null;
        }

        // Only non-null values become entries, so an event with every bit masked carries just
        // placement and variant.
        final Map builder = new LinkedHashMap();
        if (adapter != null) {
            builder.put("adapter", adapter);
        }

        if (errorCode != null) {
            builder.put("error_code", errorCode);
        }

        if (metaData != null) {
            builder.putAll(revenueParams(metaData));
        }

        if (latencyMillis != null) {
            builder.putAll(Collections.singletonMap("latency_millis", latencyMillis.toString()));
        }

        final Map params = builder;
        final String name = "admob_nat_".concat(event);
        // NATIVE_FSEL reports fsel_list; every other format, not only NATIVE_MAIN, reports
        // main_list.
        final Pair[] pairs = new Pair[]{new Pair("placement", format == AdFormat.NATIVE_FSEL ? "fsel_list" : "main_list"), new Pair("variant", AdBucketResolver.resolveBucket(format).name().toLowerCase(Locale.ROOT))};
        AppUtils.logAnalyticsEvent(name, MapsKt.plus(MapsKt.mapOf(pairs), params));
    }

    /**
     * Builds value, currency, revenue_precision and adapter entries; the currency is replaced by
     * USD whenever the metadata's code is blank.
     */
    public static Map revenueParams(final EstAdMetaData metaData) {
        final Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("value", metaData.revenue);
        String currency = metaData.currencyCode;
        if (StringsKt.isBlank(currency)) {
            currency = "USD";
        }

        pairs[1] = new Pair("currency", currency);
        pairs[2] = new Pair("revenue_precision", metaData.revenuePrecision);
        pairs[3] = new Pair("adapter", metaData.networkName);
        return MapsKt.mapOf(pairs);
    }
}
