/*
 * Forwards a user-info result to a KakaoLoginCallback: a non-null response passes userResponse.a()
 * with no error, and a null response passes null with the received throwable.
 */
package app.login5;

import com.kakao.sdk.user.model.UserResponse;

import api.ApiCallback;
import app.login.KakaoLoginCallback;

public final class UserInfoCallback extends ApiCallback {
    public final KakaoLoginCallback callback;

    public UserInfoCallback(KakaoLoginCallback callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj, Throwable th) {
        UserResponse userResponse = (UserResponse) obj;
        KakaoLoginCallback kakaoLoginCallback = this.callback;
        if (userResponse != null) {
            kakaoLoginCallback.invoke(userResponse.a(), null);
        } else {
            kakaoLoginCallback.invoke(null, th);
        }
    }
}
