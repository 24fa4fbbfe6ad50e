package app.network2;

import app.auth.social.SnsLinkSuspendLambda;

import app.auth3.TokenData;

import auth.storage.TokenStore;

import login.auth.LoginAuthenticator;

import job.state.c0_2;
import job.state.w1;

import ui.lifecycle.ApiErrorParser;

import java.util.concurrent.CancellationException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * 인증 실패 응답에 대해 코루틴 블록에서 새 요청을 만드는 OkHttp Authenticator.
 */
public final class TokenAuthenticator implements Authenticator, LoginAuthenticator {

    public final TokenStore dispatcher;
    public final ApiErrorParser tokenStore;
    public final ScaleGestureListener loginSession;

    public final wg.c_2 lock;

    public final w1 scope;

    public TokenAuthenticator(TokenStore dispatcher, ApiErrorParser tokenStore, ScaleGestureListener loginSession) {
        this.dispatcher = dispatcher;
        this.tokenStore = tokenStore;
        this.loginSession = loginSession;
        this.lock = wg.d_2.a();
        this.scope = c0_2.d();
    }

    /**
     * Returning null gives up the retry, and OkHttp then hands the failed response back to the
     * caller.
     */
    @Override
    public Request authenticate(Route route, Response response) {
        response.getClass();
        Request request = null;
        Object result;
        try {
            result = (Request) c0_2.C(this.scope, new SnsLinkSuspendLambda(this, response, null));
        } catch (Throwable t) {
            // Failures from the block are caught here and checked below instead of propagating
            // directly.
            result = new mf.l(t);
        }
        Throwable error = mf.m.a(result);
        if (error == null) {
            request = (Request) result;
        } else if (!(error instanceof CancellationException)) {
            mf.a_2.e(error);
        }
        return request;
    }

    /**
     * The header value is grantType and accessToken joined by one space, e.g. "Bearer abc123".
     * header() replaces any Authorization value already on the request.
     */
    public static final Request buildAuthorizedRequest(TokenAuthenticator s, Response r, TokenData t) {
        String combined = t.grantType + " " + t.accessToken;
        return r.request().newBuilder()
                .header("Authorization", combined)
                .build();
    }
}
