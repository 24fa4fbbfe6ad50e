/*
 * Decides whether to show the ad-removal dialog and launches it on a process-wide coroutine scope.
 * showIfEligible combines two stored preferences, the last skip date and the count of dismissed
 * interstitials, with a remote-config threshold. When both checks pass, it calls launchDialog,
 * which starts DelayedDialogCoroutine on the static scope; otherwise it calls the callback's
 * onSkip. getResumedActivity picks a tracked activity that can host a dialog.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.Lifecycle;

import app.ads.AdPrefs;
import app.files2.ActivityTracker;

import com.dorvira.tortedor.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;
import java.util.NoSuchElementException;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AdDialogs {

    /**
     * Built once when the class loads and never cancelled in this class, so a launched dialog
     * coroutine is not tied to any single activity.
     */
    public static final CoroutineScope scope;

    static {
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }

    /**
     * Returns null unless the newest tracked activity is a FragmentActivity whose state is not
     * saved and whose lifecycle state is at least STARTED.
     */
    public static final FragmentActivity getResumedActivity(AdDialogs adDialogs) {
        Activity activity = (Activity) CollectionsKt.lastOrNull(ActivityTracker.getInstance().activities);
        if (!(activity instanceof FragmentActivity)) return null;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) return null;
        if (fragmentActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) return null;
        return fragmentActivity;
    }

    // Shows the ad-removal dialog once the last skip is at least a day old and enough interstitials were dismissed.
    public static void showIfEligible(AdDialogs adDialogs, Context context, AdCallback adCallback) {
        Object objInvoke;
        Object objInvoke2;
        adDialogs.getClass();
        context.getClass();
        try {
            String string = AdPrefs.getPreferences().getString("ad_removal_dialog_skip_date_key", null);
            Date date = string != null ? AdPrefs.dateFormat.parse(string) : null;
            // A missing date, a parse error or a skip date in the future all end in the catch
            // block below.
            if (date == null) throw new NoSuchElementException("저장된 날짜 문자열이 없습니다");
            Date date2 = new Date();
            if (date.after(date2)) throw new IllegalStateException("시작 날짜가 현재보다 미래입니다");
            objInvoke = Boolean.valueOf(AdPrefs.daysBetween(date, date2) >= 1L);
        } catch (Throwable th2) {
            objInvoke = new Result.Failure(th2);
        }
        // Any failure counts as eligible, so a user who never skipped passes the time check.
        if (objInvoke instanceof Result.Failure) objInvoke = Boolean.TRUE;
        boolean zBooleanValue = ((Boolean) objInvoke).booleanValue();
        try {
            int dismissedCount = AdPrefs.getPreferences().getInt("ad_interstitial_dismissed_key", 0);
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            config.getClass();
            // For example, 5 dismissals against a configured minimum of 3 passes.
            objInvoke2 = Boolean.valueOf(dismissedCount >= config.getLong(context.getString(R.string.ia_min_imp_count_for_removal_ad)));
        } catch (Throwable th3) {
            objInvoke2 = new Result.Failure(th3);
        }
        // Unlike the date check, a failure here counts as not eligible, so the dialog is not
        // shown.
        if (objInvoke2 instanceof Result.Failure) objInvoke2 = Boolean.FALSE;
        // Example: skipped 2 days ago (daysBetween 2 >= 1) with 5 dismissals against a minimum of
        // 3 launches the dialog; any other combination calls onSkip synchronously.
        if (zBooleanValue && ((Boolean) objInvoke2).booleanValue()) adDialogs.launchDialog(adCallback, false);
        else adCallback.onSkip();
    }

    public final void launchDialog(AdCallback ad, boolean b) {
        // The value returned for the launched coroutine is dropped, so AdDialogs keeps no handle
        // to it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedDialogCoroutine(this, ad, b, null));
    }
}
