/*
 * Dialog that asks the user to confirm exit while it shows an MREC ad view. The constructor
 * inflates the layout, wires the confirm button to DialogClickListener kind 0 and wires cancel to
 * kind 1. show attaches the ad view and resumes its auto refresh, and dismiss pauses it again. The
 * ad comes from lazyScope, a single MrecAd shared by every dialog instance, so show must first
 * detach it from wherever it was attached before.
 */
package ads.mrec;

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

import ad.model.AdManager;

import ad.model.MrecAd;

import app.ui2.ExitAdListener;

import ads.result.AdListener;
import ad.result.AdState;
import app.crash.CrashReporter;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * MREC 광고 다이얼로그 - 종료 확인 또는 취소.
 * MRectangle 광고를 표시하는 다이얼로그입니다.
 */
public final class MrecAdDialog extends Dialog {

    public final ViewGroup adContainer;
    public final ExitAdListener scheduler;
    public final View dialogView;
    public final AdListener adConfig;
    public final CoroutineScope coroutineScope;
    public Job job;

    /**
     * Static, so its state is shared by every dialog; it starts at AdState.IDLE.
     */
    public static final AtomicReference loadState = new AtomicReference(AdState.IDLE);
    /**
     * Kotlin's lazy runs ServiceFactory kind 0 once, on the first getValue, and returns the same
     * MrecAd afterwards.
     */
    public static final Lazy lazyScope = LazyKt.lazy(new ServiceFactory(0));

    public MrecAdDialog(MainActivity activity, AdListener adConfig, ExitAdListener scheduler) {
        super(activity);
        this.adConfig = adConfig;
        this.scheduler = scheduler;
        // A SupervisorJob keeps one failed child coroutine from cancelling the others or the
        // scope.
        CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        CoroutineContext context = parentJob.plus(Dispatchers.getIO());
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        // Uncaught failures of coroutines in this scope go to CrashReporter kind 4. That kind
        // prints them and reports them as "Mrec Ad Dialog Error".
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(context.plus(new CrashReporter(handlerKey, 4)));
        this.job = JobKt.Job(null);
        // job starts as a cancelled Job, so it is non-null but not active until another job is
        // assigned.
        this.job.cancel((java.util.concurrent.CancellationException) null);

        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_mrec_ad, null);
        this.dialogView = v;
        this.adContainer = v.findViewById(R.id.ad_mrec_container);

        TextView title = v.findViewById(R.id.mrec_dialog_title);
        title.setText(R.string.confirm_exit);

        Button confirm = v.findViewById(R.id.mrec_dialog_confirm);
        confirm.setText(R.string.exit);
        View.OnClickListener onClickListener = new DialogClickListener(this, 0);
        confirm.setOnClickListener(onClickListener);

        Button cancel = v.findViewById(R.id.mrec_dialog_cancel);
        cancel.setText(R.string.cancel);
        DialogClickListener onClickListener1 = new DialogClickListener(this, 1);
        cancel.setOnClickListener(onClickListener1);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        AdManager.pauseAutoRefresh((MrecAd) lazyScope.getValue());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.setContentView(this.dialogView);
    }

    @Override
    public final void show() {
        super.show();
        this.adContainer.removeAllViews();

        View adView = AdManager.createView((MrecAd) lazyScope.getValue());
        // Android throws IllegalStateException when a view that already has a parent is added, so
        // the shared ad view is first taken off its old parent; removeAllViews also clears that
        // parent's other children.
        ViewParent parent = adView.getParent();
        ViewGroup viewGroup = null;
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        adView.setLayoutParams(this.adContainer.getLayoutParams());
        // -1 is the color int for opaque white.
        this.adContainer.setBackgroundColor(-1);
        this.adContainer.addView(adView);
        // Refresh resumes only after the view is attached; dismiss pauses it again.
        AdManager.resumeAutoRefresh((MrecAd) lazyScope.getValue());
    }
}
