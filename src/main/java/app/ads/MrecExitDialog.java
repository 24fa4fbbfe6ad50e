/*
 * Confirms exit while showing the shared MREC ad. The constructor inflates the layout and wires
 * the buttons, and onCreate sets that layout as content on a transparent window. show moves the
 * single MREC view into the container and restarts its refresh, through AdMobController when
 * AdManager.isInitialized() (the AdMob backend) and otherwise through the MaxAdView. dismiss pauses the ad again.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;


import com.applovin.mediation.ads.MaxAdView;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.google.android.gms.internal.ads.bh_2;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import java.util.concurrent.CancellationException;

import ad.data.AdManager;
import ad.data.MrecAd;

import ads.cache.MrecCache;

import ad.result.AdListener;
import ad.result.AdState;

import app.crash.CrashReporter;

import app.ads3.MrecAdCache;



/**
 * The exit-confirmation {@link Dialog} that shows the MREC ad above its exit and
 * cancel buttons.
 */
public final class MrecExitDialog extends Dialog {

    public final ViewGroup container;

    public final bh_2 activityRef;

    public final CoroutineScope scope;

    public Job job;

    public final AdListener adUnit;

    public final View view;

    public static final AtomicReference STATE = new AtomicReference<>(AdState.IDLE);

    public MrecExitDialog(final MainActivity context, final AdListener ad, final bh_2 activity) {
        super(context);
        this.adUnit = ad;
        this.activityRef = activity;
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(new CrashReporter(CoroutineExceptionHandler.Key, 4)));
        // job starts as a fresh Job that is cancelled at once, so the field is never null.
        final Job initialJob = JobKt.Job(null);
        initialJob.cancel((CancellationException) null);
        this.job = initialJob;
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_mrec_ad, null);
        final View containerView = this.view.findViewById(R.id.ad_mrec_container);
        this.container = (ViewGroup) containerView;
        ((TextView) this.view.findViewById(R.id.mrec_dialog_title)).setText(R.string.confirm_exit);
        final Button confirmButton = (Button) this.view.findViewById(R.id.mrec_dialog_confirm);
        confirmButton.setText(R.string.exit);
        confirmButton.setOnClickListener(new DialogButtonListener(this, 0));
        final Button cancelButton = (Button) this.view.findViewById(R.id.mrec_dialog_cancel);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public final void show() {
        // Dialog.show() runs onCreate on the first show, so the content view exists before the
        // container is filled below.
        super.show();
        final ViewGroup container = this.container;
        container.removeAllViews();
        final View adView = AdManager.createView(ConsentGate.mrecAd());
        final ViewParent parent = adView.getParent();
        ViewGroup previousParent = null;
        if (parent instanceof ViewGroup) {
            previousParent = (ViewGroup) parent;
        }

        // The ad view may still sit in another parent, such as a container from an earlier show.
        // addView throws when a child already has a parent, so that parent is cleared first.
        if (previousParent != null) {
            previousParent.removeAllViews();
        }

        // The ad view takes the container's own layout params; -1 is opaque white behind it.
        adView.setLayoutParams(container.getLayoutParams());
        container.setBackgroundColor(-1);
        container.addView(adView);
        final MrecAd ad = ConsentGate.mrecAd();
        if (AdManager.isInitialized()) {
            // On AdMob (the initialized backend) the paused ad is loaded again, through the
            // cache's consent gate.
            MrecCache.instance.loadAd(ad);
            return;
        }

        // For MAX, the view registered for this ad in MrecAdCache restarts auto refresh; with no
        // registered view, nothing restarts.
        final MaxAdView maxAdView = (MaxAdView) MrecAdCache.mrecViews.get(ad);
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Pausing after every dismiss, including the cancel button's, stops the ad while the
        // dialog is hidden; show restarts it.
        AdManager.pauseAd(ConsentGate.mrecAd());
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Window window = this.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the inflated layout's own background shows instead
            // of the window's default one.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        this.setContentView(this.view);
    }
}
