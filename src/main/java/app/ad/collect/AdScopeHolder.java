/*
 * Static holder that builds, once at class initialisation, a coroutine scope from c0_2.d(), l0_2.a
 * and an ErrorHandler of kind 14, together with one shared AdInterstitialHelper.
 */
package app.ad.collect;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ads.mrec.ErrorHandler;
import job.state.c0_2;
import job.state.l0_2;

public final class AdScopeHolder {
    public static final AdScopeHolder INSTANCE = new AdScopeHolder();
    public static final fe.a_2 scope;
    public static volatile boolean initialized;
    public static final AdInterstitialHelper helper;

    static {
        rf.g scopeContext = a.a_2.B(c0_2.d(), l0_2.a);
        og.y_2 handlerKey = CoroutineExceptionHandler.Key;
        scope = c0_2.b(scopeContext.plus(new ErrorHandler(handlerKey, 14)));
        helper = new AdInterstitialHelper();


    }
}
