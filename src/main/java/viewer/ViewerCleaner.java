/*
 * Holds interstitial state. The two-argument constructor sets up an ads2 AdManager, a coroutine
 * scope, the remote-config frequency, the ad unit config, a shown flag and a pre-cancelled job.
 * run decides from the last dismissal time whether to skip, then hands that decision to
 * IntroAdDecision through ConsentRequester. showCollector forwards that interstitial's events to a
 * listener. a() also reads the same untyped fields as the parts of a ConfigContainer.
 */
package viewer;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.crash.CrashReporter;
import ad.data.AdEvent;
import ad.result.AdListener;
import adconfig.AdUnitConfig;
import app.ads2.AdManager;
import app.ads2.FlowEmitter;
import app.ads2.IntroAdDecision;
import screen.ConsentRequester;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewerCleaner {
    /**
     * The fields are typed Object because what they hold depends on how the instance is set up,
     * and each cast at a use site must match.
     */
    public Object scope;
    public long frequencyMillis;
    public Object placement;
    public Object shownFlag;

    public Object adManager;
    public Object job;

    public ViewerCleaner(Context context, int i) {
        context.getClass();
        AdUnitConfig adUnits = AdUnitConfig.INSTANCE.get(context);
        this.adManager = new AdManager(context.getApplicationContext());
        // Only a context that is also a LifecycleOwner makes the loader observe it; otherwise
        // observe is not called here.
        if (context instanceof LifecycleOwner) ((AdManager) this.adManager).observe((LifecycleOwner) context);
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineContext scopeContext = supervisorJob.plus(Dispatchers.getIO());
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        scopeContext = scopeContext.plus(new CrashReporter(handlerKey, 7));
        this.scope = CoroutineScopeKt.CoroutineScope(scopeContext);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.ensureInitialized();
        // Seconds from remote config converted to milliseconds: 900 gives 900000.
        this.frequencyMillis = remoteConfig.getLong(context.getString(R.string.ad_itst_frequency)) * 1000;
        this.placement = adUnits;
        // Starts false; run returns at once whenever it is true.
        this.shownFlag = new AtomicBoolean(false);
        CompletableJob pendingJob = JobKt.Job(null);
        // Starts as an already cancelled Job, so the field is never null.
        pendingJob.cancel((CancellationException) null);
        this.job = pendingJob;

    }

    /**
     * Leaves every field null and frequencyMillis 0. a() needs the fields set to the JSON and Date
     * types it casts to.
     */
    public ViewerCleaner() {
    }

    public ConfigContainer a() throws JSONException {
        // Each field must hold the cast type, in order JSONObject, Date, JSONArray, JSONObject and
        // JSONArray, with frequencyMillis as the long argument. Any other type throws
        // ClassCastException.
        return new ConfigContainer((JSONObject)this.adManager, (Date)this.scope, (JSONArray)this.placement, (JSONObject)this.shownFlag, this.frequencyMillis, (JSONArray)this.job);

    }

    /**
     * Stops the loader and cancels the scope, so tasks launched on it afterwards do not run.
     */
    public void release() {
        ((AdManager) this.adManager).cancelJob();
        CoroutineScopeKt.cancel((CoroutineScope) this.scope, null);
    }

    public void run(final Activity activity, final LifecycleOwner lifecycleOwner, final AdListener adCallback) {
        // The getClass() calls throw NullPointerException on a null argument before any state is
        // read.
        activity.getClass();
        lifecycleOwner.getClass();
        adCallback.getClass();
        if (((AtomicBoolean) shownFlag).get()) return;

        final ViewerCleaner state = this;

        long now = System.currentTimeMillis();

        final Context context = TorteDorAndroid.instance;


        long dismissed = context.getSharedPreferences(context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
                .getLong("last_interstitial_dismissed_time", -1L);

        // Example: a frequency of 1800000 ms and a dismissal 600000 ms ago give 600000 <= 1800000,
        // so shouldSkip is true. With no recorded dismissal (-1) the difference is now + 1, far
        // above the frequency, so it is false.
        boolean shouldSkip = (now - dismissed) <= this.frequencyMillis;

        // The skip decision is fixed before consent is requested, so a dismissal during the
        // request does not change it.
        ConsentRequester.request(lifecycleOwner, new IntroAdDecision(state, adCallback, shouldSkip,activity,lifecycleOwner));

    }

    /** The show collector IntroAdDecision launches: the interstitial's events go to the listener until it is over. */
    public Function2<Object, Continuation<? super Unit>, Object> showCollector(final AdListener listener, final LifecycleOwner owner) {
        // The unit is read once, when the collector is built. Events are matched to it by
        // reference with ==, and events for other ads are dropped.
        final Object unit = ((AdUnitConfig) this.placement).getInterstitialUnit();
        return (scope, continuation) -> FlowKt.filter((Flow<AdEvent>) ad.data.AdManager.eventChannel, (event, c) -> event.getAd() == unit)
                .collect(new FlowEmitter(listener, this, owner), continuation);
    }
}
