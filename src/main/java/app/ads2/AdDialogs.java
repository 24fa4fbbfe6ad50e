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

import app.components.AppComponents;
import app.config.RemoteConfig;
import app.files2.ActivityTracker;
import app.flow.AdPreferences;

import com.dorvira.tortedor.R;

import java.util.Date;
import java.util.NoSuchElementException;

import kotlin.Result;
import rl.f0_2;
import rl.o1;

public final class AdDialogs {

    /**
     * Built once when the class loads and never cancelled in this class, so a launched dialog
     * coroutine is not tied to any single activity.
     */
    public static final wl.d_2 scope;

    static {
        o1 supervisor = rl.w_2.d();
        yl.e_2 dispatcher = f0_2.a;
        scope = rl.w_2.b(android.support.v4.media.session.f_2.N(supervisor, wl.o_2.a.e));
    }

    /**
     * Returns null unless the tracked activity is a FragmentActivity whose fragment manager
     * reports O() as false and whose lifecycle state is at least STARTED.
     */
    public static final FragmentActivity getResumedActivity(AdDialogs adDialogs) {
        Object companion = ActivityTracker.Companion;
        Activity activity = (Activity) li.o_2.P0(AppComponents.activityTracker().activities);
        if (!(activity instanceof FragmentActivity)) return null;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity.getSupportFragmentManager().O()) return null;
        if (fragmentActivity.getLifecycle().b().compareTo(androidx.lifecycle.s_2.STARTED) < 0) return null;
        return fragmentActivity;
    }

    // Shows the ad-removal dialog once the last skip is at least a day old and enough interstitials were dismissed.
    public static void showIfEligible(AdDialogs adDialogs, Context context, AdCallback adCallback) {
        Object objInvoke;
        Object objInvoke2;
        adDialogs.getClass();
        context.getClass();
        try {
            String string = AdPreferences.preferences().getString("ad_removal_dialog_skip_date_key", null);
            Date date = string != null ? AdPreferences.dateFormat.parse(string) : null;
            // A missing date, a parse error or a skip date in the future all end in the catch
            // block below.
            if (date == null) throw new NoSuchElementException("저장된 날짜 문자열이 없습니다");
            Date date2 = new Date();
            if (date.after(date2)) throw new IllegalStateException("시작 날짜가 현재보다 미래입니다");
            objInvoke = Boolean.valueOf(AdPreferences.daysBetween(date, date2) >= 1L);
        } catch (Throwable th2) {
            objInvoke = new Result.Failure(th2);
        }
        // Any failure counts as eligible, so a user who never skipped passes the time check.
        if (objInvoke instanceof Result.Failure) objInvoke = Boolean.TRUE;
        boolean zBooleanValue = ((Boolean) objInvoke).booleanValue();
        try {
            int dismissedCount = AdPreferences.preferences().getInt("ad_interstitial_dismissed_key", 0);
            RemoteConfig config = RemoteConfig.getInstance();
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
        rl.w_2.t(scope, null, null, new DelayedDialogCoroutine(this, ad, b, null), 3);
    }
}
