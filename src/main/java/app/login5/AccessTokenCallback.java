/*
 * Receives an access-token info result by casting it to AccessTokenInfo; the boolean is passed
 * unchanged to ApiCallback.
 */
package app.login5;

import com.kakao.sdk.user.model.AccessTokenInfo;

import api.ApiCallback;

public final class AccessTokenCallback extends ApiCallback {
    @Override
    public final void onResult(Object obj, Throwable th) {
        AccessTokenInfo accessTokenInfo = (AccessTokenInfo) obj;
    }

    public AccessTokenCallback(boolean z) {
        super(z);
    }
}
