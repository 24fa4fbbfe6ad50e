/*
 * Handles the token and error pair that the Kakao user API passes back from a login call and turns
 * it into coroutine work on the stored scope. A variant-1 instance, built with an Activity,
 * handles the first attempt: it either retries through Kakao account login with a variant-0
 * instance or finishes through AuthFlowContinuation. A variant-0 instance hands the token, its own
 * error and the first attempt's error to AuthResultContinuation. Every launch uses the default
 * start and adds nothing to the scope's context.
 */
package app.login;

import android.app.Activity;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import com.kakao.sdk.user.UserApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class KakaoLoginCallback2 implements Function2<Object, Object, Object> {
    public final int variant;
    public final CoroutineScope scope;
    public final Continuation continuation;
    /**
     * Holds the Activity for variant 1 and the first attempt's error for variant 0, and invoke
     * casts it according to variant.
     */
    public final Object extra;

    public KakaoLoginCallback2(CoroutineScope coroutineScope, Activity activity, Continuation resultContinuation) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.extra = activity;
        this.continuation = resultContinuation;
    }

    public KakaoLoginCallback2(CoroutineScope coroutineScope, Continuation resultContinuation, Throwable error) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.continuation = resultContinuation;
        this.extra = error;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        CoroutineScope coroutineScope = this.scope;
        switch (variant) {
            case 0:
                OAuthToken oAuthToken = (OAuthToken) first;
                Throwable error = (Throwable) second;
                Throwable firstError = (Throwable) extra;
                // The stored continuation must be a CancellableContinuation here, or the cast
                // throws before anything is launched.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthResultContinuation(error, (CancellableContinuation) this.continuation, firstError, oAuthToken, null));
                return unit;
            default:
                OAuthToken token = (OAuthToken) first;
                Throwable loginError = (Throwable) second;
                Continuation resultContinuation = this.continuation;
                if (loginError != null) {
                    // Only errors other than a user cancel (ClientErrorCause.Cancelled) or a
                    // denied consent (AuthErrorCause.AccessDenied) lead to one retry through
                    // Kakao account login. The retry gets a variant-0 callback carrying this
                    // error, so it can never retry again.
                    if ((!(loginError instanceof ClientError) || ((ClientError) loginError).getReason() != ClientErrorCause.Cancelled) && (!(loginError instanceof AuthError) || ((AuthError) loginError).getReason() != AuthErrorCause.AccessDenied)) {
                        // The retry passes null as the second argument of loginWithKakaoAccount
                        // and reuses the same scope and continuation.
                        UserApiClient.getInstance().loginWithKakaoAccount((Activity) extra, null, (Function2) new KakaoLoginCallback2(coroutineScope, resultContinuation, loginError));
                    } else {
                        // AuthFlowContinuation mode 0 carries the error, while mode 1 below
                        // carries the token.
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthFlowContinuation(resultContinuation, loginError, null, 0));
                    }
                } else if (token != null) {
                    // When both token and error are null, nothing is launched and the continuation
                    // is left waiting.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthFlowContinuation(resultContinuation, token, null, 1));
                }
                return unit;
        }
    }
}
