/*
 * Decides whether to offer the ad-removal dialog and launches it on a shared coroutine scope. Two
 * stored values gate it: a skip date, and a count of dismissed interstitials compared with a
 * remote-config threshold. Either read can fail, and each failure maps to a fixed default.
 * findStartedActivity returns a tracked FragmentActivity only when it is at least STARTED.
 */
package app.ad.collect;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.dorvira.tortedor.R;

import java.util.Date;
import java.util.NoSuchElementException;

import app.ads.AdPrefs;
import app.archive.ArchiveErrors;
import app.files.ActivityTracker;
import job.state.c0_2;
import job.state.l0_2;
import job.state.w1;

public final class AdInterstitialHelper {
    // Shows the removal dialog only when the skip date is at least a day old and enough interstitials were dismissed
    public static void showIfEligible(AdInterstitialHelper helper, Context context, RemoveAdDialogCallback callback) {
        // A missing skip date, an unparseable one, or one in the future throws inside the try. The
        // failure is wrapped in mf.l and then counts as TRUE, so a user who never skipped passes
        // the date gate.
        boolean eligibleByDefault = true;
        Object skipDateElapsed;
        try {
            String string = AdPrefs.getPreferences().getString("ad_removal_dialog_skip_date_key", null);
            Date skipDate;
            if (string == null || (skipDate = AdPrefs.DATE_FORMAT.parse(string)) == null) {
                throw new NoSuchElementException("\uc800\uc7a5\ub41c \ub0a0\uc9dc \ubb38\uc790\uc5f4\uc774 \uc5c6\uc2b5\ub2c8\ub2e4");
            }
            Date now = new Date();
            if (skipDate.after(now)) {
                throw new IllegalStateException("\uc2dc\uc791 \ub0a0\uc9dc\uac00 \ud604\uc7ac\ubcf4\ub2e4 \ubbf8\ub798\uc785\ub2c8\ub2e4");
            }
            // Needs at least one whole day, as counted by AdPrefs.daysBetween.
            skipDateElapsed = AdPrefs.daysBetween(skipDate, now) >= 1L;
        } catch (Throwable error) {
            skipDateElapsed = new mf.l(error);
        }
        Boolean onDateFailure = Boolean.TRUE;
        boolean isSkipDateElapsed = (Boolean) (skipDateElapsed instanceof mf.l ? onDateFailure : skipDateElapsed);
        Object enoughImpressions;
        try {
            int dismissedCount = AdPrefs.getPreferences().getInt("ad_interstitial_dismissed_key", 0);
            va.b_2 remoteConfig = va.b_2.c();
            remoteConfig.a();
            // The threshold is what d returns for the ia_min_imp_count_for_removal_ad key.
            // Example: 3 dismissals against a threshold of 5 give false. Any exception here gives
            // FALSE, so the count gate fails closed.
            enoughImpressions = dismissedCount < remoteConfig.d(context.getString(R.string.ia_min_imp_count_for_removal_ad)) ? false : eligibleByDefault;
        } catch (Throwable error) {
            enoughImpressions = new mf.l(error);
        }
        Boolean onCountFailure = Boolean.FALSE;
        boolean hasEnoughImpressions = (Boolean) (enoughImpressions instanceof mf.l ? onCountFailure : enoughImpressions);
        if (isSkipDateElapsed && hasEnoughImpressions) {
            helper.showIfEligible$launchAdDialog(callback, false);
        } else {
            // Failing either gate reports onAdFree without launching the dialog.
            callback.onAdFree();
        }
    }

    public static final FragmentActivity findStartedActivity(AdInterstitialHelper $this) {
        Object companion = ActivityTracker.Companion;
        final var activity = (Activity) nf.q_2.g1(ArchiveErrors.getActivityTracker().activities);
        // Null unless the activity is a FragmentActivity, P() on its fragment manager is false,
        // and its lifecycle is STARTED or RESUMED.
        return (activity instanceof FragmentActivity)
                && !((FragmentActivity) activity).getSupportFragmentManager().P()
                && ((FragmentActivity) activity).getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0
                ? (FragmentActivity) activity
                : null;
    }

    public final void showIfEligible$launchAdDialog(RemoveAdDialogCallback callback, boolean loadedWithSuccess) {
        // The task receives this helper, the callback and the success flag, and is handed to
        // c0_2.y together with the static scope.
        RemovalDialogTask loadAd = new RemovalDialogTask(this, callback, loadedWithSuccess, null);
        c0_2.y(scope, null, loadAd, 3);
    }

    public static final fe.a_2 scope;

    static {
        // The static scope is assigned here at class initialisation, before any static method can
        // use it.
        w1 supervisorJob = c0_2.d();
        vg.e_2 defaultDispatcher = l0_2.a;
        scope = c0_2.b(a.a_2.B(supervisorJob, tg.n.a.f));
    }
}
