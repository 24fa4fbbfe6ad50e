// Stand-in for the Naver login SDK's internal NidOAuthBridgeViewModel (no registry serves the SDK):
// only the members that app.ads.rewards.DispatchFunction and dispatch.MultiActionFunction call.
// Sign-in services are not rebuilt.
package com.navercorp.nid.oauth.viewModel;

public final class NidOAuthBridgeViewModel {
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
