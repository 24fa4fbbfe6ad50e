/*
 * Holds the state of the periodic interstitial loader. This covers the coroutine job and timer
 * subscription, which AdLoadTrigger replaces and cancelJob stops, and the delays that
 * AdEligibilityCheck reads. observe registers an AdLoadTrigger on a lifecycle owner.
 * IntroAdDecision stops the loader before showing an ad, and AdEventHandler restarts it
 * afterwards.
 */
package app.ads2;

import android.content.Context;

import adconfig.AdUnitConfig;
import androidx.lifecycle.LifecycleOwner;
import app.crash.CrashReporter;
import app.files2.ActivityTracker;
import com.dorvira.tortedor.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import screen.ConsentRequester;

public final class AdManager {

    public static final Object LOCK = new Object();

    public static AdManager instance;

    /**
     * All three delays are compared against millisecond timestamps; the cooldown is one hour,
     * 3,600,000 ms.
     */
    public final long cooldownMillis;
    public final long impressionDelayMillis;
    public final long retryDelayMillis;

    public final Context context;
    public final AdUnitConfig preferenceStore;
    public final ActivityTracker settings;
    
    public Job job;
    public Disposable timerJob;
    public final CoroutineScope scope;
    
    public long lastShownTime;

    public AdManager(Context context) {
        AdUnitConfig store = AdUnitConfig.INSTANCE.get(context);
        ActivityTracker tracker = ActivityTracker.getInstance();
        
        this.context = context;
        this.preferenceStore = store;
        this.settings = tracker;
        
        // Combines a supervisor job with a CrashReporter element; AdManager itself
        // never cancels this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(new CrashReporter(CoroutineExceptionHandler.Key, 6)));
        this.cooldownMillis = 3600000L;
        this.retryDelayMillis = 30L;

        context.getClass();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.ensureInitialized();
        // The configured value is multiplied by 1000, e.g. 1800 becomes 1,800,000; if the config
        // call throws, construction fails.
        this.impressionDelayMillis = config.getLong(context.getString(R.string.ad_itst_frequency)) * 1000L;

        Job initialJob = JobKt.Job(null);
        // A fresh job is cancelled right away, so job is never null and every later cancel
        // has a target.
        initialJob.cancel((CancellationException) null);
        this.job = initialJob;
    }

    public final void observe(LifecycleOwner owner) {
        owner.getClass();
        Disposable timer = this.timerJob;
        // Passed to AdLoadTrigger as restart: if a timer exists and is not disposed, the trigger
        // does nothing, so observing again doesn't start a second loader.
        boolean timerActive = timer != null && !timer.isDisposed();
        // The premium check answers first: true (a paid member) stops the loader.
        ConsentRequester.request(owner, new AdLoadTrigger(timerActive, this));
    }

    /**
     * Both fields stay assigned, so a later observe still checks the old timer through c().
     */
    public final void cancelJob() {
        this.job.cancel((CancellationException) null);
        Disposable disposable = this.timerJob;
        if (disposable != null) disposable.dispose();
    }
}
