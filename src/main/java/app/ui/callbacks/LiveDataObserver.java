/*
 * Reacts to login-state changes; type picks one of three behaviours and target holds the object
 * acted on. Type 0 records the new user data, updates the login settings preference and sets or
 * clears the Splunk user id. Type 1 does the same id update for the main activity and, unless the
 * user is premium or ad removal is active, starts an MREC ad load when the shared load state
 * allows it. Any other type hands the value once to a callback through an atomic
 * dispose-and-forward sequence.
 */
package app.ui.callbacks;

import app.lambda.v0;

import adstate.AdLoadState;

import adsupport.AdLoadJob;
import ads.mrec.MrecAdDialog;

import androidx.lifecycle.Observer;

import app.ads.AdPrefs;

import com.dorvira.altoolslogin.MelberaUserData;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.StartActivity;
import com.dorvira.tortedor.setting.LoginSettingPreference;
import com.dorvira.splunk.api.Splunk;

import java.util.concurrent.atomic.AtomicReference;

import ad.model.AdManager;

import job.state.c0_2;

import app.ui2.StartActivityCallback;

import usercache.FileCache;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object target;

    public LiveDataObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                LoginSettingPreference loginSettingPreference = (LoginSettingPreference) obj2;
                MelberaUserData melberaUserData = (MelberaUserData) obj;
                kf.b_2 cachedUserData = FileCache.userData;
                FileCache.userData.c(melberaUserData);
                loginSettingPreference.userData = melberaUserData;
                loginSettingPreference.i();
                // Only LoggedIn sets an id and only NotLoggedIn clears it; null or any other
                // subtype leaves the Splunk user id unchanged.
                if (melberaUserData instanceof MelberaUserData.LoggedIn) {
                    MelberaUserData.LoggedIn loggedIn = (MelberaUserData.LoggedIn) melberaUserData;
                    Splunk.INSTANCE.getInstance().setUserId(loggedIn.getId());
                    TorteDorAndroid torteDorAndroid = TorteDorAndroid.instance;
                } else if (melberaUserData instanceof MelberaUserData.NotLoggedIn) {
                    Splunk.INSTANCE.getInstance().setUserId(null);
                    TorteDorAndroid torteDorAndroid2 = TorteDorAndroid.instance;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                MelberaUserData melberaUserData2 = (MelberaUserData) obj;
                Class cls = MainActivity.activityClass;
                boolean premium;
                // Anything other than LoggedIn, including null, counts as non-premium, so ads may
                // still load.
                if (!(melberaUserData2 instanceof MelberaUserData.LoggedIn)) {
                    if (melberaUserData2 instanceof MelberaUserData.NotLoggedIn) {
                        Splunk.INSTANCE.getInstance().setUserId(null);
                        TorteDorAndroid torteDorAndroid3 = TorteDorAndroid.instance;
                    }
                    premium = false;
                } else {
                    MelberaUserData.LoggedIn loggedIn2 = (MelberaUserData.LoggedIn) melberaUserData2;
                    Splunk.INSTANCE.getInstance().setUserId(loggedIn2.getId());
                    TorteDorAndroid torteDorAndroid4 = TorteDorAndroid.instance;
                    premium = loggedIn2.getPremium();
                }
                // 프리미엄 사용자이거나 광고 제거 기간 중이면 광고를 불러오지 않음
                if (!premium && !AdPrefs.isAdRemoved(mainActivity)) {
                    // isAdRemoved is reached only for non-premium users, and it also republishes
                    // the ad-removed flow as a side effect.
                    v0 adHolder = mainActivity.adHolder;
                    if (adHolder != null) {
                        MrecAdDialog dialog = (MrecAdDialog) adHolder.f;
                        // The dialog is cached on the holder after first creation, so later
                        // changes reuse it.
                        if (dialog == null) {
                            dialog = adHolder.d();
                            adHolder.f = dialog;
                        }
                        AtomicReference loadState = MrecAdDialog.loadState;
                        // The decision uses AdLoadState ordinals, so reordering that enum changes
                        // behaviour: ordinals 0, 2 and 5 go on to a new load, 1, 3 and 4 return
                        // without loading, and any other calls i5.a_2.r() and returns.
                        int ordinal = ((AdLoadState) loadState.get()).ordinal();
                        switch (ordinal) {
                            case 0:
                            case 2:
                            case 5:
                                break;
                            case 1:
                            case 3:
                            case 4:
                                return;
                            default:
                                i5.a_2.r();
                                return;
                        }
                        dialog.loadJob.b(null);
                        // A new AdLoadJob is launched in the dialog's scope and replaces the
                        // previous job reference, which was passed to b(null) just before.
                        dialog.loadJob = c0_2.y(dialog.scope, null, new AdLoadJob(dialog, null, 0), 3);
                        rg.h_2 adFlow = AdManager.adFlow;
                        AdManager.beforeLoad(na.e_2.m());
                        dialog.adLoader.load();
                        // The state becomes LOADING only after load() has been called, between the
                        // beforeLoad and afterLoad calls.
                        loadState.set(AdLoadState.LOADING);
                        AdManager.afterLoad(na.e_2.m());
                    }
                }
                return;
            default:
                cf.a_2 observer = (cf.a_2) obj2;
                MelberaUserData melberaUserData3 = (MelberaUserData) obj;
                int launchState = StartActivity.launchState;
                // Nothing is delivered when d() is true or the target already holds DISPOSED.
                if (!observer.d()) {
                    Object current = observer.get();
                    xe.a_2 disposed = xe.a_2.DISPOSED;
                    if (current != disposed) {
                        // getAndSet swaps in DISPOSED atomically, so when two changes race only
                        // the caller that gets a non-DISPOSED previous value continues; later
                        // values are ignored.
                        ue.b_2 previous = (ue.b_2) observer.getAndSet(disposed);
                        if (previous != disposed) {
                            af.b_2 downstream = observer.a;
                            try {
                                // A null value is reported to downstream.onError with a
                                // NullPointerException instead of reaching the callback.
                                if (melberaUserData3 == null) {
                                    downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                                } else {
                                    // downstream is marked DISPOSED before accept runs.
                                    downstream.lazySet(disposed);
                                    try {
                                        ((StartActivityCallback) downstream.b).accept(melberaUserData3);
                                    } catch (Throwable e) {
                                        // A throwable from the callback does not leave onChanged;
                                        // it goes to eg.a_2.a0 and then a.a_2.z.
                                        eg.a_2.a0(e);
                                        a.a_2.z(e);
                                    }
                                }
                            } finally {
                                // Whatever happened, a non-null previous value is disposed once
                                // the target is marked.
                                if (previous != null) {
                                    previous.dispose();
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
