/*
 * Reacts to login-state changes from a lifecycle observable and routes each value by kind to one
 * of three targets. Kind 0 updates the Splunk user id for the main screen and, for users who are
 * neither premium nor ad-free, starts an ad preload through the slot's shared preloader. Kind 1
 * hands the user data once to a downstream consumer held in an ObserverRef, then disposes whatever
 * that ref held before. Any other kind publishes the data to UserSession, stores it on the
 * settings preference and updates the Splunk user id.
 */
package app.tortedor.callbacks;

import androidx.lifecycle.Observer;
import androidx.lifecycle.b_2;

import com.dorvira.altoolslogin.MelberaUserData;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.setting.LoginSettingPreference;
import com.dorvira.splunk.api.Splunk;

import java.util.concurrent.atomic.AtomicReference;

import ad.result.AdState;
import ad.data.AdManager;
import app.ads.ConsentGate;
import app.ads.MrecExitDialog;
import assertions.AppAssertions;
import app.ads.AdPrefs;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.rx.ObserverRef;
import session.UserSession;
import popup.DialogManager;

public final class LoginObserver implements Observer {
    /**
     * Selects the branch in onChanged and fixes the type target must have: 0 needs a MainActivity,
     * 1 an ObserverRef, anything else a LoginSettingPreference, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LoginObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    MelberaUserData data = (MelberaUserData) value;
                    boolean premium;
                    // LoggedIn sets the Splunk id and reads premium, NotLoggedIn clears the id,
                    // and any other subtype leaves the id unchanged; every non-LoggedIn value
                    // counts as non-premium.
                    if (data instanceof MelberaUserData.LoggedIn) {
                        MelberaUserData.LoggedIn loggedIn = (MelberaUserData.LoggedIn) data;
                        Long id = loggedIn.getId();
                        Splunk.INSTANCE.getInstance().setUserId(id);
                        premium = loggedIn.getPremium();
                    } else {
                        if (data instanceof MelberaUserData.NotLoggedIn) {
                            Splunk.INSTANCE.getInstance().setUserId(null);
                        }
                        premium = false;
                    }
                    if (!premium && !AdPrefs.isAdRemoved(activity)) {
                        DialogManager slot = activity.dialogManager;
                        // Without a slot or a ready SDK nothing is loaded and no state changes.
                        if (slot != null && AdManager.isAdsAvailable()) {
                            MrecExitDialog preloader = (MrecExitDialog) slot.dialog;
                            // The loader is created on first use and cached in the slot, so later
                            // changes reuse the same preloader.
                            if (preloader == null) {
                                preloader = slot.createMrecDialog();
                                slot.dialog = preloader;
                            }
                            // The state is a static field of MrecExitDialog, so it is shared by every
                            // dialog instance, not just this slot's.
                            AtomicReference state = MrecExitDialog.STATE;
                            int ordinal = ((AdState) state.get()).ordinal();
                            // Only states 0, 2 and 5 start a new load; the others keep the current one.
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    return;
                                }
                                if (ordinal != 2) {
                                    if (ordinal == 3 || ordinal == 4) {
                                        return;
                                    }
                                    if (ordinal != 5) {
                                        // An ordinal past 5 hits the exhaustive-when assertion and
                                        // returns without loading.
                                        AppAssertions.noWhenBranchMatched();
                                        return;
                                    }
                                }
                            }
                            // The previous load job is cancelled before the new one is launched,
                            // so this path never leaves two load jobs running on one preloader.
                            preloader.job.cancel(null);
                            CoroutineScope scope = preloader.scope;
                            b_2 task = new b_2(preloader, null, 8);
                            // The new job handle is stored so the next call can cancel it.
                            preloader.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, task);
                            AdManager.load(ConsentGate.mrecAd());
                            // The state is written only after the ad request has been made.
                            state.set(AdState.LOADING);
                        }
                    }
                    return;
                }
            case 1:
                {
                    ObserverRef ref = (ObserverRef) target;
                    MelberaUserData data = (MelberaUserData) value;
                    // Delivery is at most once: the ref is swapped atomically to DISPOSED, and
                    // only the caller whose getAndSet returned something else goes on, so repeated
                    // or racing changes are dropped.
                    if (!ref.isDisposed()) {
                        Object current = ref.get();
                        DisposableHelper disposed = DisposableHelper.DISPOSED;
                        if (current != disposed) {
                            Disposable previous = ref.getAndSet(disposed);
                            if (previous != disposed) {
                                ConsumerSingleObserver observer = ref.downstream;
                                try {
                                    // A null value is reported through onError as a
                                    // NullPointerException and never reaches the consumer.
                                    if (data == null) {
                                        observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                                    } else {
                                        // The observer is marked disposed before the consumer
                                        // runs. Errors thrown by the consumer pass through
                                        // Exceptions.throwIfFatal and then RxJavaPlugins.onError, so
                                        // they do not reach onError.
                                        observer.onSuccess(data);
                                    }
                                } finally {
                                    // The cancelable swapped out above is disposed even if
                                    // delivery threw; null means none had been set.
                                    if (previous != null) {
                                        previous.dispose();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    LoginSettingPreference preference = (LoginSettingPreference) target;
                    MelberaUserData data = (MelberaUserData) value;
                    // The session is published before the preference stores the data and is bound again.
                    // The Splunk id is then handled exactly as in kind 0.
                    UserSession.userData.publish(data);
                    preference.userData = data;
                    preference.refresh();
                    if (data instanceof MelberaUserData.LoggedIn) {
                        Long id = ((MelberaUserData.LoggedIn) data).getId();
                        Splunk.INSTANCE.getInstance().setUserId(id);
                    } else if (data instanceof MelberaUserData.NotLoggedIn) {
                        Splunk.INSTANCE.getInstance().setUserId(null);
                    }
                    return;
                }
        }
    }
}
