// Stand-in for the Naver login SDK's internal NidOAuthBridgeViewModel (no registry serves the SDK):
// only the members that app.ads.rewards.DispatchFunction, dispatch.MultiActionFunction and
// app.login.LoginRequestSuspendLambda call.
// Sign-in services are not rebuilt.
package com.navercorp.nid.oauth.viewModel;

public final class NidOAuthBridgeViewModel {
    /** Whether a login or refresh is running (LoginRequestSuspendLambda case 24 sets it). */
    public final androidx.lifecycle.MutableLiveData<Boolean> b = new androidx.lifecycle.MutableLiveData<>();
    /** The SDK's login use case. */
    public final com.navercorp.nid.oauth.domain.usecase.Login login =
            new com.navercorp.nid.oauth.domain.usecase.Login(new com.navercorp.nid.oauth.domain.repository.OAuthRepository());
    public static final Companion Companion = new Companion();

    /** The SDK's companion object. */
    public static final class Companion {
    }

    /** The token refresh's failure handler: the refresh callback is told it failed. */
    public static Object b(NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1 callback, Throwable error) {
        callback.onFailure("error_no_catagorized", String.valueOf(error.getMessage()));
        return kotlin.Unit.INSTANCE;
    }
}
