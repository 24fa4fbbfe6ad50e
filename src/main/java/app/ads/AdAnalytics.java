/*
 * Turns ad lifecycle events into analytics calls. logEvent first matches the event's ad to an
 * AdEventSpec (type prefix, AdFormat, fixed placement, screen supplier), then picks the event name
 * and extra parameters by event class. sendEvent adds the placement and the lower-cased bucket as
 * variant and calls Analytics.track. Load results are reported only for ads that pendingLoads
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

import analytics.Analytics;

import app.crash.CrashReporter;

import providers.AdValueProvider;

import rl.f0_2;
import rl.s_2;
import rl.w_2;

/**
 * Maps ad load/show/click events to {@link Analytics} events.
 */
public final class AdAnalytics {

    public static final AdAnalytics INSTANCE = new AdAnalytics();

    public static final wl.d_2 scope = w_2.b(android.support.v4.media.session.f_2.N(w_2.d(), f0_2.a).plus(new CrashReporter(s_2.a, 3)));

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
            if (yi.j_2.a(ad, config.getIntroUnit())) {
                final String adTypeName = ad instanceof AppOpenAd2 ? "app_open" : "itst";
                format = new AdEventSpec(adTypeName, AdFormat.INTRO, "intro");
            } else if (yi.j_2.a(ad, config.getInterstitialUnit())) {
                format = new AdEventSpec("itst", AdFormat.INTERSTITIAL, "interstitial", new AdValueProvider(3), 6);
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
        final String screenPlacement = (String) ((xi.a_2) format.screen).invoke();
        if (event instanceof AdLoadStart) {
            final ConcurrentHashMap.KeySetView pending = pendingLoads;
            pending.add(ad);
            sendEvent(format, "load_try", placement, li.w_2.a);
            return;
        } else if (event instanceof AdLoaded) {
            // remove returns false when no matching load start was seen, so results of untracked
            // or already reported loads are not logged.
            if (!pendingLoads.remove(ad)) return;
            metaData = ((AdLoaded) event).metaData;
            final Map adapter = adapterParams(metaData);
            final Long latencyMillis = metaData.networkLatencyMillis;
            // Latency is sent as a string; a null latency contributes the empty li.w_2.a map
            // instead.
            Map latencyParams = latencyMillis != null ? Collections.singletonMap("latency_millis", latencyMillis.toString()) : null;
            if (latencyParams == null) {
                latencyParams = li.w_2.a;
            }
            sendEvent(format, "load_succ", placement, li.a0_2.Y(adapter, latencyParams));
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
                latencyParams = li.w_2.a;
            }
            sendEvent(format, "load_fail", placement, li.a0_2.Y(errorParams, latencyParams));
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
            if (!(yi.j_2.a(type, "itst") || yi.j_2.a(type, "rew") || yi.j_2.a(type, "app_open"))) return;
            sendEvent(format, "close", screenPlacement, li.w_2.a);
            return;
        } else if (event instanceof AdRevenuePaid) {
            metaData = ((AdRevenuePaid) event).metaData;
            sendEvent(format, "paid", screenPlacement, revenueParams(metaData));
            return;
        } else if (event instanceof AdExpired) {
            return;
        } else if (!(event instanceof AdCollapsed)) {
            if (!(event instanceof AdExpanded)) {
                mf.c_2.n();
                return;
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
        // variant, so bucket B is reported as "b", and params are joined to it via li.a0_2.Y.
        final String name = com.applovin.impl.adview.t_2.j("admob_", (String) format.type, "_", event);
        final ki.k_2[] pairs = new ki.k_2[]{new ki.k_2("placement", placement), new ki.k_2("variant", AdBucketResolver.resolveBucket((AdFormat) format.adFormat).name().toLowerCase(Locale.ROOT))};
        final Map baseParams = li.a0_2.X(pairs);
        Analytics.track(name, li.a0_2.Y(baseParams, params));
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
        final mi.e_2 builder = new mi.e_2();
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

        final mi.e_2 params = builder.b();
        final String name = "admob_nat_".concat(event);
        // NATIVE_FSEL reports fsel_list; every other format, not only NATIVE_MAIN, reports
        // main_list.
        final ki.k_2[] pairs = new ki.k_2[]{new ki.k_2("placement", format == AdFormat.NATIVE_FSEL ? "fsel_list" : "main_list"), new ki.k_2("variant", AdBucketResolver.resolveBucket(format).name().toLowerCase(Locale.ROOT))};
        Analytics.track(name, li.a0_2.Y(li.a0_2.X(pairs), params));
    }

    /**
     * Builds value, currency, revenue_precision and adapter entries; the currency is replaced by
     * USD whenever nl.k_2.u0 accepts the metadata's code.
     */
    public static Map revenueParams(final EstAdMetaData metaData) {
        final ki.k_2[] pairs = new ki.k_2[4];
        pairs[0] = new ki.k_2("value", metaData.revenue);
        String currency = metaData.currencyCode;
        if (nl.k_2.u0(currency)) {
            currency = "USD";
        }

        pairs[1] = new ki.k_2("currency", currency);
        pairs[2] = new ki.k_2("revenue_precision", metaData.revenuePrecision);
        pairs[3] = new ki.k_2("adapter", metaData.networkName);
        return li.a0_2.X(pairs);
    }
}
