/*
 * Confirms exit while showing the shared MREC ad. The constructor inflates the layout and wires
 * the buttons, and onCreate sets that layout as content on a transparent window. show moves the
 * single MREC view into the container and restarts its refresh, through AdMobController when
 * AdManager.usesAdMob() and otherwise through the MaxAdView. dismiss pauses the ad again.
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

import androidx.compose.runtime.s1_2;

import com.applovin.mediation.ads.MaxAdView;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.google.android.gms.internal.ads.bh_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import ki.o_2;

import ad.data.AdManager;
import ad.data.MrecAd;

import admob.AdMobController;
import admob.AdMobRegistry;

import ad.result.AdListener;
import ad.result.AdState;

import app.crash.CrashReporter;

import maxad.MaxAdViews;

import providers.AdValueProvider;

import rl.g1_2;
import rl.s_2;
import rl.w_2;
import rl.y0_2;

/**
 * The exit-confirmation {@link Dialog} that shows the MREC ad above its exit and
 * cancel buttons.
 */
public final class MrecExitDialog extends Dialog {

    public final ViewGroup container;

    public final bh_2 activityRef;

    public final wl.d_2 scope;

    public y0_2 job;

    public final AdListener adUnit;

    public final View view;

    public static final AtomicReference STATE = new AtomicReference<>(AdState.IDLE);

    public static final o_2 config = new o_2(new AdValueProvider(4));

    public MrecExitDialog(final MainActivity context, final AdListener ad, final bh_2 activity) {
        super(context);
        this.adUnit = ad;
        this.activityRef = activity;
        this.scope = w_2.b(android.support.v4.media.session.f_2.N(w_2.d(), yl.d_2.b).plus(new CrashReporter(s_2.a, 4)));
        // job starts as a fresh g1_2 on which d(null) is called at once, so the field is never
        // null.
        final g1_2 initialJob = w_2.c();
        initialJob.d(null);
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
        if (AdManager.usesAdMob()) {
            // Restart this ad's refresh job.
            final AdMobController controller = AdMobRegistry.controller;
            final ConcurrentHashMap refreshJobs = controller.refreshJobs;
            // Any earlier refresh job for this ad is taken out of refreshJobs, and d(null) is
            // called on it. A new job launched in the controller's scope then replaces it, so one
            // job per ad stays in the map.
            final y0_2 previousJob = (y0_2) refreshJobs.remove(ad);
            if (previousJob != null) {
                previousJob.d(null);
            }
            refreshJobs.put(ad, w_2.t(controller.scope, null, null, new s1_2(controller, ad, null, 20), 3));
            return;
        }

        // For MAX, the view registered for this ad in MaxAdViews restarts auto refresh; with no
        // registered view, nothing restarts.
        final MaxAdView maxAdView = (MaxAdView) MaxAdViews.views.get(ad);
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
