package app.login;

import android.app.Activity;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import app.login5.LoginManager;
import app.login5.SdkUtils;

import job.state.a0_2;
import job.state.c0_2;

/**
 * Two modes, chosen by constructor. Variant 1 handles the first login attempt and may retry once.
 * Variant 0 handles the retry's result, with the first attempt's error held in extra.
 */
public final class KakaoLoginCallback2 implements cg.p_2 {
    public final int variant;
    public final a0_2 scope;
    public final rf.i continuation;
    public final Object extra;

    public KakaoLoginCallback2(a0_2 coroutineScope, Activity activity, rf.i resultContinuation) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.extra = activity;
        this.continuation = resultContinuation;
    }

    public KakaoLoginCallback2(a0_2 coroutineScope, rf.i resultContinuation, Throwable error) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.continuation = resultContinuation;
        this.extra = error;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        mf.a0_2 unit = mf.a0_2.a;
        Object extra = this.extra;
        a0_2 coroutineScope = this.scope;
        switch (variant) {
            case 0:
                OAuthToken oAuthToken = (OAuthToken) first;
                Throwable error = (Throwable) second;
                Throwable firstError = (Throwable) extra;
                c0_2.y(coroutineScope, null, new AuthResultContinuation(error, this.continuation, firstError, oAuthToken, null), 3);
                return unit;
            default:
                OAuthToken token = (OAuthToken) first;
                Throwable loginError = (Throwable) second;
                rf.i resultContinuation = this.continuation;
                if (loginError != null) {
                    // Only errors other than a user cancel (ClientErrorCause.Cancelled) or a
                    // denied consent (AuthErrorCause.AccessDenied) lead to one retry through
                    // LoginManager.loginQuick. The retry gets a variant-0 callback carrying this
                    // error, so it can never retry again.
                    if ((!(loginError instanceof ClientError) || ((ClientError) loginError).i() != ClientErrorCause.Cancelled) && (!(loginError instanceof AuthError) || ((AuthError) loginError).i() != AuthErrorCause.AccessDenied)) {
                        mf.o_2 lazyValue = LoginManager.instance;
                        LoginManager.loginQuick(SdkUtils.getInstance(), (Activity) extra, new KakaoLoginCallback2(coroutineScope, resultContinuation, loginError));
                    } else {
                        c0_2.y(coroutineScope, null, new AuthFlowContinuation(resultContinuation, loginError, null, 0), 3);
                    }
                } else if (token != null) {
                    // When both the error and the token are null, nothing is dispatched.
                    c0_2.y(coroutineScope, null, new AuthFlowContinuation(resultContinuation, token, null, 1), 3);
                }
                return unit;
        }
    }
}
