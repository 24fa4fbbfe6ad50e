/*
 * A Kakao LoginHandler that keeps a JsonMapper listener and a coroutine scope on the main
 * dispatcher. onStart clears the listener, so setCallback must be called after onStart for the
 * listener to survive. onCancel launches a variant-0 LoginRequestSuspendLambda with this provider
 * on that scope.
 */
package app.login;

import android.content.Context;

import activityprovider.CurrentActivityProvider;

import melbera.login.model.JsonMapper;

import melbera.login.model.SocialProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class KakaoLoginProvider implements LoginHandler {
    public JsonMapper listener;
    public boolean active;
    public final Context context;
    public final MessageHolder serverConfig;
    public final CurrentActivityProvider authClient;
    public final CoroutineScope scope;

    public KakaoLoginProvider(Context context, MessageHolder messageHolder, CurrentActivityProvider analyticsTracker) {
        this.context = context;
        this.serverConfig = messageHolder;
        this.authClient = analyticsTracker;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Dispatchers.getMain() makes work launched from onCancel run on the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override // app.login.LoginHandler
    public final void onStart() {
        this.listener = null;
    }

    @Override // app.login.LoginHandler
    public final void onCancel() {
        // onCancel returns at once, and the lambda runs later when the main dispatcher gets to it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginRequestSuspendLambda(this, null, 0));
    }

    @Override // app.login.LoginHandler
    public final SocialProvider getProvider() {
        return SocialProvider.KAKAO;
    }

    @Override // app.login.LoginHandler
    public final void setCallback(JsonMapper adListener) {
        this.listener = adListener;
    }
}
