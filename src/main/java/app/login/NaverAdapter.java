/*
 * LoginHandler for SocialProvider.NAVER that keeps a result listener and starts its work on the
 * main thread. setCallback stores the listener, onStart clears it, and onCancel launches
 * LoginCoroutine variant 2 in this object's scope.
 */
package app.login;

import activityprovider.CurrentActivityProvider;

import android.content.Context;

import app.holder2.AppComponent;

import melbera.login.model.JsonMapper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import melbera.login.model.SocialProvider;

public final class NaverAdapter implements LoginHandler {
    public final Context context;
    public final AppComponent config;
    public final CurrentActivityProvider analytics;
    public final CoroutineScope scope;
    public JsonMapper listener;
    public boolean isReady;

    public NaverAdapter(Context context, AppComponent config, CurrentActivityProvider analytics) {
        this.context = context;
        this.config = config;
        this.analytics = analytics;
        // CoroutineScope adds a Job because the context has none, so launched work runs on the
        // main thread and can be cancelled together.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    public final void onStart() {
        // A listener set before onStart is dropped; only one set after it stays.
        listener = null;
    }

    @Override
    public final void onCancel() {
        // launch returns at once, and the coroutine runs later on the main thread.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(this, null, 2));
    }

    @Override
    public final SocialProvider getProvider() {
        return SocialProvider.NAVER;
    }

    @Override
    public final void setCallback(JsonMapper listener) {
        this.listener = listener;
    }
}
