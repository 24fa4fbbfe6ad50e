/*
 * Receives each emitted value, treats it as an AdHolder and starts a new AdEventCoroutine for it.
 * The coroutine carries that holder together with the listener, start time, controller and
 * activity, and it is passed with tg.n.a and the caller's continuation to c0_2.J.
 */
package app.ad.collect;

import android.app.Activity;

import ad.model.AdHolder;

import ads.result.AdListener;

import job.state.c0_2;
import job.state.l0_2;

public final class AdEventCollector implements rg.l {
    public final AdListener view;
    public final long startTime;
    public final AdController2 adController;
    public final Activity activity;
    
    public AdEventCollector(final long startTime, final Activity activity, final AdListener view, final AdController2 adController) {
        this.view = view;
        this.startTime = startTime;
        this.adController = adController;
        this.activity = activity;
    }
    
    @Override
    public final Object emit(final Object value, final rf.c_2 continuation) {
        // A non-null value that is not an AdHolder throws ClassCastException here.
        final AdHolder holder = (AdHolder)value;
        final vg.e_2 dispatcher = l0_2.a;
        final pg.c_2 mainDispatcher = tg.n.a;
        final Object result = c0_2.J(new AdEventCoroutine(holder, this.view, this.startTime, this.adController, this.activity, null), mainDispatcher, continuation);
        // The suspension marker must be passed back unchanged so the caller suspends too. Any
        // other result is replaced by mf.a0_2.a.
        if (result == sf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return mf.a0_2.a;
    }
}
