package app.ad.collect;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.crash.CrashReporter;
import ads.result.AdListener;
import app.ads.InterstitialAdUnits;
import screen.ConsentRequester;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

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
        InterstitialAdUnits adUnits = InterstitialAdUnits.get(context);
        this.adManager = AdManager.factory.getSharedHelper(context);
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineContext scopeContext = supervisorJob.plus(Dispatchers.getIO());
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        scopeContext = scopeContext.plus(new CrashReporter(handlerKey, 7));
        this.scope = CoroutineScopeKt.CoroutineScope(scopeContext);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.ensureInitialized();
        this.frequencyMillis = remoteConfig.getLong(context.getString(R.string.ad_itst_frequency)) * 1000;
        this.prefs = adUnits.adUnit;
        this.shownFlag = new AtomicBoolean(false);
        // Starts with a cancelled job so show paths can cancel it unconditionally.
        CompletableJob pendingJob = JobKt.Job(null);
        pendingJob.cancel((CancellationException) null);
        this.job = pendingJob;

    }

    /**
     * Leaves every field null. a() needs them to hold JSON values and a Date.
     */
    public AdController() {
    }

    public ConfigContainer a() throws JSONException {
        return new ConfigContainer((JSONObject)this.adManager, (Date)this.scope, (JSONArray)this.prefs, (JSONObject)this.shownFlag, this.frequencyMillis, (JSONArray)this.job);

    }

    /**
     * Cancels the scope, so tasks launched on it afterwards do not run.
     */
    public void release() {
        CoroutineScopeKt.cancel((CoroutineScope) this.scope, null);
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

        ConsentRequester.request(lifecycleOwner, new AdShowLambda(state, adCallback, shouldSkip,activity,lifecycleOwner));

    }
}
