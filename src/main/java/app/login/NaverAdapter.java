package app.login;

import analytics.AnalyticsTracker;

import android.content.Context;

import app.holder2.AppComponent;

import callback.LoginCallback;

import job.state.c0_2;

import melbera.login.model.SocialProvider;

/**
 * Login handler for the NAVER provider. The callback is only a stored field, and onStart clears
 * it.
 */
public final class NaverAdapter implements LoginHandler {
    public final Context context;
    public final AppComponent config;
    public final AnalyticsTracker analytics;
    public final fe.a_2 scope;
    public LoginCallback listener;
    public boolean isReady;

    public NaverAdapter(Context context, AppComponent config, AnalyticsTracker analytics) {
        this.context = context;
        this.config = config;
        this.analytics = analytics;
        this.scope = c0_2.b(tg.n.a);
    }

    @Override
    public final void onStart() {
        // Any callback set before onStart is dropped here, so setCallback has to follow onStart
        // for the callback to be kept.
        listener = null;
    }

    @Override
    public final void onCancel() {
        c0_2.y(scope, null, new LoginCoroutine(this, null, 2), 3);
    }

    @Override
    public final SocialProvider getProvider() {
        return SocialProvider.NAVER;
    }

    @Override
    public final void setCallback(LoginCallback listener) {
        this.listener = listener;
    }
}
