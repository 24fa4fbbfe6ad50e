// Stand-in for the Naver login SDK's token refresh callback (no registry serves the SDK): the
// callback type that app.ads.rewards.DispatchFunction and dispatch.MultiActionFunction cast to.
// Sign-in services are not rebuilt; a result is only logged.
package com.navercorp.nid.oauth.viewModel;

import com.navercorp.nid.oauth.util.NidOAuthCallback;

public final class NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1 implements NidOAuthCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        android.util.Log.w("NidOAuth", "token refresh failed: " + errorCode + " " + errorDescription);
    }
}
