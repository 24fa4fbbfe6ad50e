/*
 * Runs Naver login from the given activity. A g_2 built around the caller's continuation is primed
 * with s(), then passed with this provider to the ShortCutClickListener given to
 * NidOAuth.requestLogin, and cc.q() is returned.
 */
package app.auth.kakao;

import androidx.activity.ComponentActivity;

import com.dorvovia.solsavia.provider.AuthProvider;
import com.navercorp.nid.NidOAuth;

import rl.g_2;

/** Naver OAuth provider. */
public final class NaverAuthProvider implements AuthProvider {

    @Override
    public final Object login(final ComponentActivity activity, final oi.c_2 cont) {
        g_2 cc = new g_2(1, an.b_2.H(cont));
        cc.s();
        NidOAuth naverOAuthLogin = NidOAuth.INSTANCE;
        naverOAuthLogin.requestLogin(activity, new ShortCutClickListener(cc, this));

        return cc.q();
    }
}
