/*
 * Casts the token and error pair it receives and passes both, with the stored continuation, to a
 * variant-0 SocialLoginSuspendLambda, which is handed to c0_2.y along with the stored scope; it
 * then returns mf.a0_2.a.
 */
package app.login;

import com.kakao.sdk.auth.model.OAuthToken;

import job.state.a0_2;
import job.state.c0_2;

public final class KakaoTokenHandler implements cg.p_2 {
    public final a0_2 scope;
    public final rf.i continuation;

    public KakaoTokenHandler(a0_2 coroutineScope, rf.i resultContinuation) {
        this.scope = coroutineScope;
        this.continuation = resultContinuation;
    }

    @Override
    public final Object invoke(Object token, Object error) {
        OAuthToken oAuthToken = (OAuthToken) token;
        Throwable throwable = (Throwable) error;
        c0_2.y(this.scope, null, new SocialLoginSuspendLambda(throwable, this.continuation, oAuthToken, (rf.c_2) null, 0), 3);
        return mf.a0_2.a;
    }
}
