/*
 * Runs deferred work chosen by kind. Kind 0 decides at startup whether to show a splash ad: it
 * always registers the activity in SplashAds.registry, then goes straight to the main screen
 * unless the ad path applies. On the ad path it restarts two SplashAdTask jobs on the activity's
 * ad controller and requests the intro ad. Any other kind opens or closes the
 * SlidingMenu given as target.
 */
package app.tortedor.callbacks;

import com.dorvira.tortedor.StartActivity;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.kj_2;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import ad.data.AdManager;
import adconfig.AdUnitConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import network.Connectivity;
import registry.InstanceRegistry;
import splash.SplashAdTask;
import splash.SplashAds;

public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * For kind 0, UserDataConsumer passes the first-app flag here and the ad-free flag in
     * immediate.
     */
    public final boolean open;
    public final boolean immediate;

    public DeferredTask(int kind, Object target, boolean open, boolean immediate) {
        this.kind = kind;
        this.target = target;
        this.open = open;
        this.immediate = immediate;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean immediate = this.immediate;
        boolean open = this.open;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    StartActivity activity = (StartActivity) target;
                    InstanceRegistry instances = SplashAds.registry;
                    // The splash ad path needs both flags false, a ready SDK and a connection. For
                    // example, open=true goes straight to main.
                    if (!open && !immediate) {
                        if (!AdManager.isAdsAvailable()) {
                            // Every branch registers the activity before goToMain or the ad jobs,
                            // so registration never depends on the outcome.
                            instances.get(activity).register(activity);
                            activity.goToMain();
                        } else if (!Connectivity.isConnected(activity)) {
                            instances.get(activity).register(activity);
                            activity.goToMain();
                        } else {
                            instances.get(activity).register(activity);
                            f7_2 adController = activity.splashAdController;
                            kj_2 onFinished = new kj_2(activity, 17);
                            ((Job) adController.a).cancel(null);
                            CoroutineScope adScope = (CoroutineScope) adController.c;
                            adController.a = BuildersKt.launch(adScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashAdTask(adController, onFinished, null, 0));
                            ((Job) adController.d).cancel(null);
                            SplashAdTask task = new SplashAdTask(adController, onFinished, null, 1);
                            // Variant 1 starts UNDISPATCHED, so it listens before the ad is
                            // requested; variant 0 uses the default start mode.
                            adController.d = BuildersKt.launch(adScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, task);
                            // The ad is requested only after both jobs have been launched.
                            AdManager.load(AdUnitConfig.INSTANCE.get(activity).getIntroUnit());
                        }
                    } else {
                        instances.get(activity).register(activity);
                        activity.goToMain();
                    }
                    return;
                }
            default:
                {
                    SlidingMenu menu = (SlidingMenu) target;
                    // When opening, immediate picks the secondary (right) menu over the left one;
                    // closing shows the content. None of it animates.
                    if (open) {
                        if (immediate) {
                            menu.showSecondaryMenu(false);
                        } else {
                            menu.showMenu(false);
                        }
                    } else {
                        menu.showContent(false);
                    }
                }
        }
    }
}
