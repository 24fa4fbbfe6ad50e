/*
 * Two-mode function used by AdLoadTrigger's pipeline. Kind 0 is the filter that decides whether to
 * load now. Any other kind loads an ad for the placement's ad unit and returns Unit.
 */
package app.ads2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.ads.AdPrefs;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdEligibilityCheck implements Function1 {

    public final AdManager manager;
    public final int kind;

    public AdEligibilityCheck(AdManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: 
                AdManager adManager = this.manager;
                Context context = adManager.context;
                // Falls through to false when ads are unavailable, when there is no active network
                // with a suitable transport, or when no activity is counted as active.
                if (ad.data.AdManager.isAdsAvailable()) {
                    context.getClass();
                    Object systemService = context.getSystemService("connectivity");
                    systemService.getClass();
                    ConnectivityManager connectivityManager = (ConnectivityManager)systemService;
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // Requires a Wi-Fi or cellular connection and at least one tracked activity.
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0)) && !adManager.settings.activities.isEmpty()) {
                        Context appContext = TorteDorAndroid.instance;
                        // -1 means an interstitial was never dismissed, which the final check
                        // accepts.
                        long lastDismissed = appContext.getSharedPreferences(appContext.getString(R.string.shared_preference_name), 0).getLong("last_interstitial_dismissed_time", -1L);
                        long lastShown = adManager.lastShownTime;
                        long now = System.currentTimeMillis();
                        long cooldown = adManager.cooldownMillis;
                        long impressionDelay = adManager.impressionDelayMillis;
                        // True only when three checks pass. First, the user isn't ad-free. Second,
                        // the shown-time check passes: the ad was never shown, the one-hour
                        // cooldown has passed, or no ad is ready. Third, enough time has passed
                        // since the last dismissal: the impression delay minus ten minutes, e.g. a
                        // delay of 1,800,000 ms needs 1,200,000 ms.
                        return Boolean.valueOf(!AdPrefs.isAdRemoved(context) && (lastShown < 0L || !(now - lastShown <= cooldown && ad.data.AdManager.isReady(adManager.preferenceStore.getInterstitialUnit())) && (lastDismissed < 0L || now - lastDismissed >= impressionDelay - 600000L)));
                    }
                    break;
                }
                break;
            default:
                AdManager owner = this.manager;
                int initState = ad.data.AdManager.initState;
                // Runs for each value that passed the kind 0 filter.
                ad.data.AdManager.load(owner.preferenceStore.getInterstitialUnit());
                return Unit.INSTANCE;
        }
        // Autoboxes to Boolean.FALSE, so kind 0 always yields a Boolean.
        return false;
    }
}
