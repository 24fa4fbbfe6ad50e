package app.login;

import android.content.Context;

import analytics.AnalyticsTracker;

import listeners.AdListener;

import melbera.login.model.SocialProvider;

import job.state.c0_2;
import job.state.l0_2;

/**
 * Login handler for SocialProvider.KAKAO. Its scope is created once in the constructor, and
 * nothing in this class cancels it.
 */
public final class KakaoLoginProvider implements LoginHandler {
    public AdListener listener;
    public boolean active;
    public final Context context;
    public final MessageHolder serverConfig;
    public final AnalyticsTracker authClient;
    public final fe.a_2 scope;

    public KakaoLoginProvider(Context context, MessageHolder messageHolder, AnalyticsTracker analyticsTracker) {
        this.context = context;
        this.serverConfig = messageHolder;
        this.authClient = analyticsTracker;
        vg.e_2 dispatcher = l0_2.a;
        this.scope = c0_2.b(tg.n.a);
    }

    @Override // app.login.LoginHandler
    public final void clearListener() {
        this.listener = null;
    }

    @Override // app.login.LoginHandler
    public final void login() {
        // Returns at once; the work runs in scope.
        c0_2.y(this.scope, null, new LoginRequestSuspendLambda(this, null, 0), 3);
    }

    @Override // app.login.LoginHandler
    public final SocialProvider getProvider() {
        return SocialProvider.KAKAO;
    }

    @Override // app.login.LoginHandler
    public final void setListener(AdListener adListener) {
        // Only one listener is kept; a new one replaces the old, and clearListener sets it to
        // null.
        this.listener = adListener;
    }
}
