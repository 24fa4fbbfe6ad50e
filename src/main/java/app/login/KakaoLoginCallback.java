/*
 * Adapts a two-argument callback that receives a user or an error into a coroutine continuation,
 * resuming with a KAKAO SocialLoginUserInfo on success or a Kotlin failure result wrapping the
 * error.
 */
package app.login;

import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import melbera.login.model.SocialLoginUserInfo;
import melbera.login.model.SocialProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;



public final class KakaoLoginCallback implements Function2<Object, Object, Object> {
    public final Continuation continuation;

    public KakaoLoginCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object userValue, Object errorValue) {
        User user = (User) userValue;
        Throwable error = (Throwable) errorValue;
        if (error == null) {
            // A missing user or account leaves the id null, yet the continuation still resumes as
            // a success rather than a failure.
            Account account = user != null ? user.getKakaoAccount() : null;
            String id = account != null ? account.getCi() : null;
            this.continuation.resumeWith(new SocialLoginUserInfo(SocialProvider.KAKAO, id, null));
        } else this.continuation.resumeWith(ResultKt.createFailure(error));
        // Always returns Unit, whichever branch resumed the continuation.
        return Unit.INSTANCE;
    }
}
