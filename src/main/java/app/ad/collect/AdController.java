package app.ad.collect;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ads.mrec.ErrorHandler;
import ads.result.AdListener;
import app.ads.InterstitialAdUnits;
import app.files.LifecycleWatcher;
import job.state.c0_2;
import job.state.l0_2;
import job.state.n1;
import job.state.w1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdController {
    public Object scope;
    public long frequencyMillis;
    public Object prefs;
    public Object shownFlag;

    public Object adManager;
    public Object job;

    /**
     * The int argument is not used.
     */
    public AdController(Context context, int i) {
        context.getClass();
        InterstitialAdUnits adUnits = InterstitialAdUnits.holder.obtain(context);
        this.adManager = AdManager.factory.getInstance(context);
        w1 supervisorJob = c0_2.d();
        vg.e_2 defaultDispatcher = l0_2.a;
        rf.g scopeContext = a.a_2.B(supervisorJob, vg.d_2.c);
        og.y_2 handlerKey = CoroutineExceptionHandler.Key;
        scopeContext = scopeContext.plus(new ErrorHandler(handlerKey, 13));
        this.scope = c0_2.b(scopeContext);
        va.b_2 remoteConfig = va.b_2.c();
        remoteConfig.a();
        this.frequencyMillis = remoteConfig.d(context.getString(R.string.ad_itst_frequency)) * 1000;
        this.prefs = adUnits.interstitialAd;
        this.shownFlag = new AtomicBoolean(false);
        // Starts with a cancelled job so show paths can cancel it unconditionally.
        n1 pendingJob = c0_2.c();
        pendingJob.b(null);
        this.job = pendingJob;

    }

    /**
     * Leaves every field null. a() needs them to hold JSON values and a Date.
     */
    public AdController() {
    }

    public wa.e_2 a() throws JSONException {
        return new wa.e_2((JSONObject)this.adManager, (Date)this.scope, (JSONArray)this.prefs, (JSONObject)this.shownFlag, this.frequencyMillis, (JSONArray)this.job);

    }

    /**
     * Cancels the scope, so tasks launched on it afterwards do not run.
     */
    public void release() {
        c0_2.g((fe.a_2) this.scope, null);
    }

    public void showAd(final Activity activity, final LifecycleOwner lifecycleOwner, final AdListener adCallback) {
        activity.getClass();
        lifecycleOwner.getClass();
        adCallback.getClass();
        // Returns while shownFlag is set, so the listener gets no onClosed.
        if (((AtomicBoolean) shownFlag).get()) return;

        final AdController state = this;

        long now = System.currentTimeMillis();

        final Context context = TorteDorAndroid.instance;


        long dismissed = context.getSharedPreferences(context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
                .getLong("last_interstitial_dismissed_time", -1L);

        // With a frequency of 3,600,000 ms and a dismissal 1,000,000 ms ago, the ad is skipped. No
        // recorded dismissal (-1) makes the difference large.
        boolean shouldSkip = (now - dismissed) <= this.frequencyMillis;

        LifecycleWatcher.watch(lifecycleOwner, new AdShowLambda(state, adCallback, shouldSkip,activity,lifecycleOwner));

    }
}
