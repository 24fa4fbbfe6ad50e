/*
 * Implements Function3 as a kind-selected callback over one target, always returning Unit.a and
 * ignoring arguments a branch does not read. Kind 0 forwards an Integer, String and Long into a
 * RequestEmitter for a CoupangBannerAd on AdRuntime.scope; kind 1 passes the Throwable to a
 * TargetEmitter; kind 2 calls zl.b_2.h.set(mutex, null) and then f(null); any other kind calls b()
 * on a zl.f_2.
 */
package app.crash;

import ad.data.CoupangBannerAd;

import ki.Unit;

import rl.w_2;

import xi.Function3;

public final class ActionFunction3 implements Function3 {
    public final Object target;
    public final int kind;

    public ActionFunction3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 2; only the mutex is kept as target.
     */
    public ActionFunction3(zl.b_2 mutex, zl.a_2 owner) {
        this.kind = 2;
        this.target = mutex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int currentKind = this.kind;
        Object receiver = this.target;
        switch (currentKind) {
            case 0:
                CoupangBannerAd coupangBannerAd = (CoupangBannerAd) receiver;
                int intValue = (Integer) obj;
                String str = (String) obj2;
                long longValue = (Long) obj3;
                // A null String throws NullPointerException before the RequestEmitter is created.
                str.getClass();
                w_2.t(AdRuntime.scope, null, null, new RequestEmitter(coupangBannerAd, longValue, intValue, str, null), 3);
                break;
            case 1:
                app.ads.rewards.TargetEmitter handler = (app.ads.rewards.TargetEmitter) receiver;
                Throwable cause = (Throwable) obj;
                oi.h_2 handlerContext = (oi.h_2) obj3;
                handler.invoke(cause);
                break;
            case 2:
                zl.b_2 mutex = (zl.b_2) receiver;
                Throwable cancelCause = (Throwable) obj;
                Unit resumed = (Unit) obj2;
                oi.h_2 mutexContext = (oi.h_2) obj3;
                zl.b_2.h.set(mutex, null);
                mutex.f(null);
                break;
            default:
                zl.f_2 semaphore = (zl.f_2) receiver;
                Throwable releaseCause = (Throwable) obj;
                Unit released = (Unit) obj2;
                oi.h_2 semaphoreContext = (oi.h_2) obj3;
                semaphore.b();
                break;
        }
        return Unit.a;
    }
}
