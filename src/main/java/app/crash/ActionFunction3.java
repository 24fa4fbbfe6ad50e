/*
 * Implements Function3 as a kind-selected callback over one target, always returning Unit and
 * ignoring arguments a branch does not read. Kind 0 forwards an Integer, String and Long into a
 * RequestEmitter for a CoupangBannerAd on CoupangBannerAdManager.scope; kind 1 passes the Throwable
 * to a one-argument handler; kind 2 unlocks a Mutex; any other kind releases a Semaphore.
 */
package app.crash;

import ad.data.CoupangBannerAd;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.Semaphore;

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
    public ActionFunction3(Mutex mutex, Object owner) {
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
                BuildersKt.launch(CoupangBannerAdManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new RequestEmitter(coupangBannerAd, longValue, intValue, str).emitFailure(continuation));
                break;
            case 1:
                Function1 handler = (Function1) receiver;
                Throwable cause = (Throwable) obj;
                CoroutineContext handlerContext = (CoroutineContext) obj3;
                handler.invoke(cause);
                break;
            case 2:
                Mutex mutex = (Mutex) receiver;
                Throwable cancelCause = (Throwable) obj;
                Unit resumed = (Unit) obj2;
                CoroutineContext mutexContext = (CoroutineContext) obj3;
                mutex.unlock(null);
                break;
            default:
                Semaphore semaphore = (Semaphore) receiver;
                Throwable releaseCause = (Throwable) obj;
                Unit released = (Unit) obj2;
                CoroutineContext semaphoreContext = (CoroutineContext) obj3;
                semaphore.release();
                break;
        }
        return Unit.INSTANCE;
    }
}
