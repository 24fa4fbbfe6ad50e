/*
 * Callback that takes a Boolean. True goes straight to the listener's onLoaded; false restarts ad
 * collection and shows the ad unit at once if it is already loaded.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.internal.ads.f7_2;

import ad.data.AdManager;
import ad.data.FullScreenAdUnit;
import ad.result.AdListener;

import concurrent.BaseAdCache;
import concurrent.JobHandle;
import concurrent.JobRef;

import scopes.ScopeHandle;

import runtime.Unit;

import functions.Function1;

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

    @Override  // functions.Function1
    public final Object invoke(Object value) {
        boolean booleanValue = ((Boolean)value).booleanValue();
        AdListener adState = this.adState;
        if(booleanValue) {
            adState.onLoaded();
        }
        else {
            f7_2 holder = this.holder;
            JobRef job = (JobHandle)holder.d;
            FullScreenAdUnit adUnit = (FullScreenAdUnit)holder.a;
            // The previous job in holder.d is cancelled before the new AdCollectCoroutine is
            // launched in the scope held in holder.c, and the new job replaces it in holder.d, so
            // the old one does not keep running next to the new one.
            job.cancel(null);
            holder.d = BaseAdCache.launch(((ScopeHandle)holder.c), null, null, new AdCollectCoroutine(holder, adState, this.delayMillis, this.activity, null), 3);
            // When the unit has not loaded yet, nothing is shown here and only the relaunched
            // coroutine is left running.
            if(AdManager.isLoaded(adUnit)) {
                AdManager.show(adUnit, this.activity);
            }
        }
        return Unit.INSTANCE;
    }
}
