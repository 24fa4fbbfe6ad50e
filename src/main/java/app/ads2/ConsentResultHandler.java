/*
 * Callback that takes a Boolean. True goes straight to the listener's onLoaded; false restarts ad
 * collection and shows the ad unit at once if it is already loaded.
 */
package app.ads2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.Activity;

import com.google.android.gms.internal.ads.f7_2;

import ad.data.AdManager;
import ad.data.FullScreenAdUnit;
import ad.result.AdListener;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ConsentResultHandler implements Function1 {
    public final AdListener adState;
    public final long delayMillis;
    public final f7_2 holder;
    public final Activity activity;

    public ConsentResultHandler(long delayMillis, Activity activity, f7_2 holder, AdListener adState) {
        this.adState = adState;
        this.holder = holder;
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override  
    public final Object invoke(Object value) {
        boolean booleanValue = ((Boolean)value).booleanValue();
        AdListener adState = this.adState;
        if(booleanValue) {
            adState.onLoaded();
        }
        else {
            f7_2 holder = this.holder;
            Job job = (Job)holder.d;
            FullScreenAdUnit adUnit = (FullScreenAdUnit)holder.a;
            // The previous job in holder.d is cancelled before the new AdCollectCoroutine is
            // launched in the scope held in holder.c, and the new job replaces it in holder.d, so
            // the old one does not keep running next to the new one.
            job.cancel((java.util.concurrent.CancellationException) null);
            holder.d = BuildersKt.launch((kotlinx.coroutines.CoroutineScope) holder.c, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdCollectCoroutine(holder, adState, this.delayMillis, this.activity, null));
            // When the unit has not loaded yet, it is loaded now, and the relaunched coroutine
            // shows it if it arrives within the time limit.
            if(AdManager.isReady(adUnit)) {
                AdManager.show(adUnit, this.activity);
            } else {
                AdManager.load(adUnit);
            }
        }
        return Unit.INSTANCE;
    }
}
