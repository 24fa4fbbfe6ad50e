/*
 * Builds the outgoing request by running AuthHeaderInjectorKt.injectAuthHeader in runBlocking with
 * this interceptor and the chain. The OkHttp thread blocks until it finishes, then proceeds with
 * the returned Request.
 */
package app.network2;

import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import auth.storage.TokenStore;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * {@link TokenStore}를 사용하는 코루틴 블록에서 요청을 만든 뒤 진행시키는 OkHttp 인터셉터.
 */
public final class CoroutineInterceptor implements Interceptor {

    public final TokenStore tokenStore;

    public CoroutineInterceptor(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        chain.getClass();
        Object conn;
        try {
            conn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> AuthHeaderInjectorKt.injectAuthHeader(this, chain, continuation));
        } catch (InterruptedException e) {
            throw new InterruptedIOException(e.getMessage());
        }

        return chain.proceed((Request) conn);
    }
}
