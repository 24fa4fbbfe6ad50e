/*
 * Answers OkHttp authentication challenges by running TokenRefreshKt.refreshAndRetry in
 * runBlocking and returning the Request it produces. Any failure leaves the result null, which
 * tells OkHttp not to retry. A refused or missing token also fires onTokenInvalidated.
 * buildAuthorizedRequest copies a response's original request with an Authorization header made
 * from token data.
 */
package app.network2;

import app.api.ApiErrorParser;

import app.auth3.TokenData;

import auth.storage.TokenStore;

import exception.TokenNotFoundException;
import exception.UnauthorizedException;

import login.auth.LoginAuthenticator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.util.concurrent.CancellationException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import repository.AuthApi;

/**
 * 인증 실패 응답에 대해 코루틴 블록에서 새 요청을 만드는 OkHttp Authenticator.
 */
public final class TokenAuthenticator implements Authenticator, LoginAuthenticator {

    public final TokenStore dispatcher;
    public final ApiErrorParser tokenStore;
    public final AuthApi loginSession;

    /**
     * Runs when the stored token can no longer be refreshed. MelberaLoginManager sets it.
     */
    public Function0<Unit> onTokenInvalidated;

    public final Mutex lock;

    public final CompletableJob scope;

    public TokenAuthenticator(TokenStore dispatcher, ApiErrorParser tokenStore, AuthApi loginSession) {
        this.dispatcher = dispatcher;
        this.tokenStore = tokenStore;
        this.loginSession = loginSession;
        this.lock = MutexKt.Mutex(false);
        // This job is passed to every runBlocking call below, so each refresh coroutine runs as a
        // child of this parentless job.
        this.scope = SupervisorKt.SupervisorJob(null);
    }

    @Override
    public Request authenticate(Route route, Response response) {
        response.getClass();
        Request request = null;
        try {
            request = BuildersKt.runBlocking(this.scope,
                    (scope, continuation) -> TokenRefreshKt.refreshAndRetry(this, response, continuation));
        } catch (Throwable t) {
            // Failures from the block are caught here instead of propagating directly. A refused
            // refresh token ends the session.
            Function0<Unit> invalidated = onTokenInvalidated;
            if ((t instanceof UnauthorizedException || t instanceof TokenNotFoundException) && invalidated != null) {
                invalidated.invoke();
            } else if (!(t instanceof CancellationException)) {
                t.printStackTrace();
            }
        }
        return request;
    }

    public static final Request buildAuthorizedRequest(TokenAuthenticator s, Response r, TokenData t) {
        // For grantType Bearer and accessToken abc the value is "Bearer abc"; header replaces any
        // Authorization value the original request had.
        String combined = t.grantType + " " + t.accessToken;
        return r.request().newBuilder()
                .header("Authorization", combined)
                .build();
    }
}
