/*
 * One of the app's merged classes (its callers name it by this build name): the intro (splash)
 * interstitial controller of MainActivity and StartActivity. a: MainActivity's intro ad unit (for
 * StartActivity, the splash timeout job, done at first); b: the time limit in ms within which a
 * loaded ad is still shown (remote config ad_itst_load_limit); c: its coroutine scope; d: the
 * running collect job, done at first; e: whether the ad is on screen.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import adconfig.AdUnitConfig;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class f7_2 {
    public Object a;
    public final long b;
    public final Object c;
    public Object d;
    public final Object e;

    public f7_2(Activity activity) {
        this.a = activity instanceof StartActivity ? doneJob() : AdUnitConfig.INSTANCE.get(activity).getIntroUnit();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.ensureInitialized();
        this.b = config.getLong(activity.getString(R.string.ad_itst_load_limit));
        this.c = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        this.d = doneJob();
        this.e = new AtomicBoolean(false);
    }

    private static CompletableJob doneJob() {
        CompletableJob job = JobKt.Job(null);
        job.complete();
        return job;
    }
}
