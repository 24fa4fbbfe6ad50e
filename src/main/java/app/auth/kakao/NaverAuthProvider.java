/*
 * Runs Naver login from the given activity. A cancellable continuation built around the caller's
 * continuation is passed with this provider to the ShortCutClickListener given to
 * NidOAuth.requestLogin, and its result (suspended until the callback answers) is returned.
 */
package app.auth.kakao;

import androidx.activity.ComponentActivity;

import com.dorvovia.solsavia.provider.AuthProvider;
import com.navercorp.nid.NidOAuth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/** Naver OAuth provider. */
public final class NaverAuthProvider implements AuthProvider {

    @Override
    public final Object login(final ComponentActivity activity, final Continuation cont) {
        CancellableContinuationImpl cc = new CancellableContinuationImpl(IntrinsicsKt.intercepted(cont), 1);
        cc.initCancellability();
        NidOAuth naverOAuthLogin = NidOAuth.INSTANCE;
        naverOAuthLogin.requestLogin(activity, new ShortCutClickListener(cc, this));

        return cc.getResult();
    }
}
