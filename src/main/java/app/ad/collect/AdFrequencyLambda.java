/*
 * Two callbacks for AdManager's interstitial loader, chosen by $id. Kind 0 is the filter that
 * decides on each timer tick whether a load should start. Any other kind starts the load. Kind 0
 * reads network state, the tracker's activity list, the last dismissal time from shared
 * preferences and the manager's timing fields.
 */
package app.ad.collect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import app.ads.AdPrefs;

public final class AdFrequencyLambda implements Function1 {
    public final int $id;
    public final AdManager manager;

    public AdFrequencyLambda(AdManager manager,int i) {
        this.$id = i;
        this.manager = manager;

    }

    public final Object invoke(Object obj) {
        switch (this.$id) {
            // The tick value only has to be a Long; it plays no part in the decision.
            case 0:
                ((Long) obj).longValue();

                Context context =  manager.context;

                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // A tick is dropped when there is no active network (null capabilities), when the
                // transport is neither Wi-Fi nor cellular, or when the activity list is empty.
                if (capabilities != null) {
                    boolean networkOk = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    if (networkOk && manager.prefsHolder.activities.size() > 0) {
                        Context appContext = TorteDorAndroid.instance;
                        long dismissedTime = appContext
                                .getSharedPreferences(appContext.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
                                .getLong("last_interstitial_dismissed_time", -1L);

                        long lastShown = manager.lastShownTime;

                        long now = System.currentTimeMillis();

                        long interval = manager.intervalMillis;

                        long freq = manager.frequencyMillis;
                        SimpleDateFormat dateFormat = AdPrefs.dateFormat;

                        boolean shouldShow = false;
                        // With ads removed, shouldShow stays false. A negative lastShown skips
                        // every other check and allows the load.
                        if (!AdPrefs.isAdRemoved(context)) {
                            if (lastShown >= 0L) {
                                boolean readyInInterval = false;
                                // Within intervalMillis (one hour) of lastShown, an ad that is
                                // already loaded blocks a new load. After that hour, readiness is
                                // not checked.
                                if (now - lastShown <= interval) {
                                    Flow flow = ad.data.AdManager.eventChannel;
                                    readyInInterval = ad.data.AdManager.isReady(manager.ad);
                                }
                                // a ten-minute margin is allowed before the frequency window ends
                                boolean isDismissedRecently = dismissedTime < 0L || now - dismissedTime >= freq - 600000L;
                                // Example: freq 3600000 ms and a dismissal 3000000 ms ago give
                                // 3000000 >= 3000000, so the load may start. No recorded dismissal
                                // (-1) always passes.
                                if (!readyInInterval && isDismissedRecently) {
                                    shouldShow = true;
                                }
                            } else {
                                shouldShow = true;
                            }
                        }

                        return shouldShow;

                    }

                }

                return false;
            default:
                // Other kinds ignore the argument, start loading manager.ad and return Unit.
                Flow flow = ad.data.AdManager.eventChannel;
                ad.data.AdManager.load(manager.ad);
                return Unit.INSTANCE;
        }
    }
}
