/*
 * Runs deferred work chosen by kind. Kind 0 decides at startup whether to show a splash ad: it
 * always registers the activity in SplashAds.registry, then goes straight to the main screen
 * unless the ad path applies. On the ad path it restarts two SplashAdTask jobs on the activity's
 * ad controller and attaches the controller's SDK listener. Any other kind opens or closes the
 * SlidingMenu held in th_2.d.
 */
package app.tortedor.callbacks;

import com.dorvira.tortedor.StartActivity;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.kj_2;
import com.google.android.gms.internal.ads.th_2;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import adsdk.AdSdk;
import adsdk.SdkListener;
import coroutines.CancellableJob;
import coroutines.Launchers;
import coroutines.StartMode;
import network.Connectivity;
import registry.InstanceRegistry;
import scope.TaskScope;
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
                        if (!AdSdk.isReady()) {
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
                            ((CancellableJob) adController.a).cancel(null);
                            TaskScope adScope = (TaskScope) adController.c;
                            adController.a = Launchers.launch(adScope, null, null, new SplashAdTask(adController, onFinished, null, 0), 3);
                            ((CancellableJob) adController.d).cancel(null);
                            SplashAdTask task = new SplashAdTask(adController, onFinished, null, 1);
                            // Variant 1 starts UNDISPATCHED with flag 1, while variant 0 uses the
                            // default start mode with flag 3.
                            adController.d = Launchers.launch(adScope, null, StartMode.UNDISPATCHED, task, 1);
                            // The listener is attached only after both jobs have been launched.
                            AdSdk.attach((SdkListener) adController.e);
                        }
                    } else {
                        instances.get(activity).register(activity);
                        activity.goToMain();
                    }
                    return;
                }
            default:
                {
                    SlidingMenu menu = (SlidingMenu) ((th_2) target).d;
                    // When opening, h gets 2 as its first argument if immediate is set and 0 if
                    // not; closing calls b(false).
                    if (open) {
                        if (immediate) {
                            menu.a.h(2, 0, false, false);
                        } else {
                            menu.a.h(0, 0, false, false);
                        }
                    } else {
                        menu.b(false);
                    }
                }
        }
    }
}
