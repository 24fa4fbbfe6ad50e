/*
 * Runs at startup with the result of a user-data lookup. Kind 0 receives the user data, publishes
 * it to UserSession and sends premium users straight to the main screen. Other users get a
 * DeferredTask, launched in the activity's lifecycle scope through StartupCoroutine case 22 (consent
 * info, the consent form if required, the ad SDK's start), which decides whether to show a splash
 * ad. Any other kind receives a Throwable and also goes to the main screen, so a failed lookup
 * never blocks startup.
 */
package app.tortedor.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dorvira.altoolslogin.MelberaUserData;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;

import app.ads.AdPrefs;
import app.crash.StartupCoroutine;
import io.reactivex.functions.Consumer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import session.UserSession;

public final class UserDataConsumer implements Consumer<Object> {

    public final int kind;
    public final StartActivity activity;

    public UserDataConsumer(StartActivity startActivity, int kind) {
        this.kind = kind;
        this.activity = startActivity;
    }

    @Override
    public void accept(Object value) {
        StartActivity startActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    MelberaUserData data = (MelberaUserData) value;
                    UserSession.userData.publish(data);
                    // If the first-app key is missing, this defaults to true.
                    boolean firstApp = startActivity.preferences.getBoolean(startActivity.getString(R.string.key_first_app), true);
                    boolean adFree = AdPrefs.isAdRemoved(startActivity);
                    boolean premium = false;
                    try {
                        premium = ((MelberaUserData.LoggedIn) data).getPremium();
                    } catch (ClassCastException e) {
                        // Users who are not logged in are treated as non-premium.
                    }
                    if (premium) {
                        startActivity.goToMain();
                    } else {
                        // firstApp becomes the task's open flag and adFree its immediate flag;
                        // DeferredTask skips the splash ad when either one is true.
                        DeferredTask task = new DeferredTask(0, startActivity, firstApp, adFree);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(startActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupCoroutine(task, startActivity, null, 22));
                    }
                    return;
                }
            default:
                {
                    Throwable e = (Throwable) value;
                    e.getMessage();
                    startActivity.goToMain();
                }
        }
    }
}
