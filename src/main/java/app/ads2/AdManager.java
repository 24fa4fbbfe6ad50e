/*
 * Holds the state of the periodic interstitial loader. This covers the coroutine job and timer
 * subscription, which AdLoadTrigger replaces and cancelJob stops, and the delays that
 * AdEligibilityCheck reads. observe registers an AdLoadTrigger on a lifecycle owner.
 * IntroAdDecision stops the loader before showing an ad, and AdEventHandler restarts it
 * afterwards.
 */
package app.ads2;

import android.content.Context;

import app.components.AppComponents;
import app.config.RemoteConfig;
import app.crash.CrashReporter;
import app.events.TagCache;
import app.files2.ActivityTracker;
import app.files2.LifecycleObservers;
import app.flow.AdPlacement;
import com.dorvira.tortedor.R;
import rl.f0_2;
import rl.g1_2;
import rl.o1;

public final class AdManager {

    public static final TagCache LOCK = new TagCache(14);

    public static AdManager instance;

    /**
     * All three delays are compared against millisecond timestamps; the cooldown is one hour,
     * 3,600,000 ms.
     */
    public final long cooldownMillis;
    public final long impressionDelayMillis;
    public final long retryDelayMillis;

    public final Context context;
    public final AdPlacement preferenceStore;
    public final ActivityTracker settings;
    
    public g1_2 job;
    public yh.c_2 timerJob;
    public final wl.d_2 scope;
    
    public long lastShownTime;

    public AdManager(Context context) {
        AdPlacement store = AdPlacement.Companion.getInstance(context);
        Object companion = ActivityTracker.Companion;
        ActivityTracker tracker = AppComponents.activityTracker();
        
        this.context = context;
        this.preferenceStore = store;
        this.settings = tracker;
        
        o1 supervisor = rl.w_2.d();
        yl.e_2 dispatcher = f0_2.a;
        // Combines a supervisor from rl.w_2.d() with a CrashReporter element; AdManager itself
        // never cancels this scope.
        this.scope = rl.w_2.b(android.support.v4.media.session.f_2.N(supervisor, yl.d_2.b).plus(new CrashReporter(rl.s_2.a, 6)));
        this.cooldownMillis = 3600000L;
        this.retryDelayMillis = 30L;

        context.getClass();
        RemoteConfig config = RemoteConfig.getInstance();
        config.getClass();
        // The configured value is multiplied by 1000, e.g. 1800 becomes 1,800,000; if the config
        // call throws, construction fails.
        this.impressionDelayMillis = config.getLong(context.getString(R.string.ad_itst_frequency)) * 1000L;

        g1_2 initialJob = rl.w_2.c();
        // A fresh job receives d(null) right away, so job is never null and every later d(null)
        // call has a target.
        initialJob.d(null);
        this.job = initialJob;
    }

    public final void observe(androidx.lifecycle.a0_2 owner) {
        owner.getClass();
        yh.c_2 timer = this.timerJob;
        // Passed to AdLoadTrigger as restart: if a timer exists and its c() is false, the trigger
        // does nothing, so observing again doesn't start a second loader.
        boolean timerActive = timer != null && !timer.c();
        LifecycleObservers.observe(owner, new AdLoadTrigger(timerActive, this));
    }

    /**
     * Both fields stay assigned, so a later observe still checks the old timer through c().
     */
    public final void cancelJob() {
        this.job.d(null);
        yh.c_2 disposable = this.timerJob;
        if (disposable != null) vh.a_2.b(disposable);
    }
}
