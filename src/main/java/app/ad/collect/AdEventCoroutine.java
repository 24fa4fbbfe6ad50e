/*
 * Handles one ad lifecycle event per coroutine instance, turning it into AdListener callbacks and
 * controller updates. invokeSuspend branches on the holder's runtime type. A load that arrives
 * within the controller's loadLimit is shown through AdManager. A display sets the controller's
 * pendingFlag, and a display failure or hide clears it. Load failures, late loads, display
 * failures and hides end by calling job.b(null) on the controller. Click, collapse, expand,
 * expire, revenue and reward events pass through without any callback.
 */
package app.ad.collect;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.model.AdClickedEvent;
import ad.model.AdCollapsedEvent;
import ad.model.AdDisplayFailedEvent;
import ad.model.AdDisplayedEvent;
import ad.model.AdExpandedEvent;
import ad.model.AdExpiredEvent;
import ad.model.AdHiddenEvent;
import ad.model.AdHolder;
import ad.model.AdLoadFailedEvent;
import ad.model.AdLoadStartEvent;
import ad.model.AdLoadedEvent;
import ad.model.AdManager;
import ad.model.AdRevenuePaidEvent;
import ad.model.UserRewardedEvent;

import ads.result.AdListener;

import app.ads.AdPrefs;

public final class AdEventCoroutine extends tf.i implements cg.p_2 {
    public final AdController2 adController;
    public final Activity activity;
    public final AdHolder holder;
    public final AdListener listener;
    public final long startTime;

    public AdEventCoroutine(AdHolder holder, AdListener listener, long startTime, AdController2 adController, Activity activity, rf.c_2 continuation) {
        super(2, continuation);
        this.holder = holder;
        this.listener = listener;
        this.startTime = startTime;
        this.adController = adController;
        this.activity = activity;
    }

    @Override
    public final rf.c_2 create(Object obj, rf.c_2 continuation) {
        // Builds a fresh instance from the same captured values and the given continuation. The
        // first argument is ignored.
        return new AdEventCoroutine(this.holder, this.listener, this.startTime, this.adController, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of other types than og.a0_2 and rf.c_2 throw ClassCastException. The
        // coroutine's own return value is discarded, so invoke returns mf.a0_2.a on every path
        // that does not throw.
        AdEventCoroutine coroutine = (AdEventCoroutine) create((og.a0_2) obj, (rf.c_2) obj2);
        mf.a0_2 unit = mf.a0_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdController2 adController2 = this.adController;
        AtomicBoolean pendingFlag = (AtomicBoolean) adController2.pendingFlag;
        mf.a_2.f(result);
        AdHolder adHolder = this.holder;
        AdListener adListener = this.listener;
        if (adHolder instanceof AdLoadStartEvent) {
            adListener.onShown();
        } else if (adHolder instanceof AdLoadedEvent) {
            // The age is measured from startTime in milliseconds. With startTime 1000 and
            // loadLimit 5000, a load at 4000 gives 3000 and is shown. A load at 7000 gives 6000
            // and takes the late branch. An age exactly equal to loadLimit is also treated as
            // late.
            if (System.currentTimeMillis() - this.startTime < adController2.loadLimit) {
                AdLoadedEvent adLoadedEvent = (AdLoadedEvent) adHolder;
                adListener.onClicked(adLoadedEvent.metaData.name);
                rg.h_2 flow = AdManager.flow;
                AdManager.show(adController2.adFlow, this.activity);
            } else {
                // Loaded too late to be shown
                adListener.onProgress(-1001);
                adListener.onClosed();
                adController2.job.b(null);
            }
        } else if (adHolder instanceof AdLoadFailedEvent) {
            adListener.onProgress(((AdLoadFailedEvent) adHolder).error.code);
            adController2.job.b(null);
        } else if (adHolder instanceof AdDisplayedEvent) {
            pendingFlag.set(true);
            adListener.onLoaded(((AdDisplayedEvent) adHolder).metaData.name);
        } else if (adHolder instanceof AdDisplayFailedEvent) {
            pendingFlag.set(false);
            AdDisplayFailedEvent adDisplayFailedEvent = (AdDisplayFailedEvent) adHolder;
            adListener.onError(adDisplayFailedEvent.error.code, adDisplayFailedEvent.metaData.name);
            adController2.job.b(null);
        } else if (adHolder instanceof AdHiddenEvent) {
            pendingFlag.set(false);
            // Stores the hide time in milliseconds under ad_intro_dismissed_key. apply updates the
            // in-memory preferences at once and writes to disk asynchronously.
            SharedPreferences preferences = AdPrefs.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("ad_intro_dismissed_key", System.currentTimeMillis());
            edit.apply();
            adListener.onDisplayed(((AdHiddenEvent) adHolder).metaData.name);
            adController2.job.b(null);
        } else if (!(adHolder instanceof AdClickedEvent) && !(adHolder instanceof AdCollapsedEvent) && !(adHolder instanceof AdExpandedEvent) && !(adHolder instanceof AdExpiredEvent) && !(adHolder instanceof AdRevenuePaidEvent) && !(adHolder instanceof UserRewardedEvent)) {
            // This path returns null, whereas every other branch returns mf.a0_2.a.
            i5.a_2.r();
            return null;
        }
        return mf.a0_2.a;
    }
}
