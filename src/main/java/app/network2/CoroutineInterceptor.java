package app.network2;

import java.io.IOException;

import job.state.c0_2;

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
        // Fails with NullPointerException here when chain is null, before the token store is
        // touched.
        chain.getClass();
        Object conn = c0_2.C(rf.h_2.a, new AuthHeaderInjector(this, chain, null));

        // The request produced by AuthHeaderInjector is sent in place of chain.request(); the
        // original request is not sent.
        return chain.proceed((Request) conn);
    }
}
