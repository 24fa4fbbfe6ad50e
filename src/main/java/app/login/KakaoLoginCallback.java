package app.login;

import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import melbera.login.model.SocialLoginUserInfo;
import melbera.login.model.SocialProvider;

import cg.p_2;

import mf.a0_2;

import rf.i;

public final class KakaoLoginCallback implements p_2 {
    public final i continuation;

    public KakaoLoginCallback(i continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object userValue, Object errorValue) {
        User user = (User) userValue;
        Throwable error = (Throwable) errorValue;
        if (error == null) {
            Account account = user != null ? user.a() : null;
            String id = account != null ? account.a() : null;
            this.continuation.resumeWith(new SocialLoginUserInfo(SocialProvider.KAKAO, id, null));
        } else this.continuation.resumeWith(new mf.l(error));
        return a0_2.a;
    }
}
