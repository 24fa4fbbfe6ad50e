/*
 * Reacts to the result of a user-data request on the start screen. Type 0 receives the data,
 * stores it through UserDataStore.subject, and either goes straight to startCheckTask or prepares
 * ads first; any other type receives a Throwable and goes on to startCheckTask as well.
 */
package app.ui2;

import com.dorvira.altoolslogin.MelberaUserData;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;

import app.ad.collect.AdController2;
import app.ad.collect.AdLoadJob;
import app.ad.collect.AdManager;
import app.ads.AdPrefs;
import app.tortedor.ui.ProxyCallback;
import app.files.UserDataStore;
import app.support.SupportHelper;
import job.state.c0_2;
import job.state.n1;

public final class StartActivityCallback implements we.a_2 {
    public final int type;

    public final StartActivity activity;

    public StartActivityCallback(StartActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void accept(final Object obj) {
        final int type = this.type;
        final StartActivity activity = this.activity;

        switch(type) {
            case 0: {
                MelberaUserData data = (MelberaUserData)obj;
                int initialStep = StartActivity.initialStep;

                kf.b_2 storage = UserDataStore.subject;

                storage.c(data);
                // A missing first-app preference counts as true, which sends a first launch down
                // the branch that skips loading ads.
                boolean firstApp = activity.preferences.getBoolean(activity.getString(R.string.key_first_app), true);
                boolean adRemoved = AdPrefs.isAdRemoved(activity);
                boolean premium = false;
                try {
                    // Only a LoggedIn value carries premium; any other MelberaUserData fails the
                    // cast and leaves premium false.
                    MelberaUserData.LoggedIn in2 = (MelberaUserData.LoggedIn)data;
                    premium = in2.getPremium();
                }
                catch(ClassCastException ex) {
                }
                if(premium) {
                    activity.startCheckTask();
                } else {
                    SupportHelper ah = AdManager.factory;
                    // Ad jobs are loaded only for a returning user without ad removal, meaning
                    // firstApp and adRemoved both false; this path calls proxy.onShown() instead
                    // of calling startCheckTask directly.
                    if(!firstApp && !adRemoved) {
                        ah.getSharedHelper(activity).prepare(activity);
                        AdController2 controller = activity.adController;
                        ProxyCallback proxy = new ProxyCallback(activity, 20);
                        // b(null) is called on each old value before it is replaced by the result
                        // of c0_2.y for AdLoadJob variant 0 (job) or variant 1 (pendingFlag), both
                        // using controller.scope.
                        controller.job.b(null);
                        controller.job = c0_2.y(controller.scope, null, new AdLoadJob(controller, proxy, null, 0), 3);
                        ((n1) controller.pendingFlag).b(null);
                        controller.pendingFlag = c0_2.y(controller.scope, null, new AdLoadJob(controller, proxy, null, 1), 3);
                        rg.h_2 state = o1.d_2.a;
                        o1.d_2.f(controller.adFlow);
                        proxy.onShown();
                    } else {
                        ah.getSharedHelper(activity).prepare(activity);
                        activity.startCheckTask();
                    }
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable)obj;
                int initialStep = StartActivity.initialStep;
                throwable.getMessage();
                TorteDorAndroid instance = TorteDorAndroid.instance;
                // A failed request does not block startup; the check task starts anyway.
                activity.startCheckTask();
                return;
            }
        }
    }
}
