/*
 * ViewModel that keeps the given TokenRefreshLambda and an empty MutableLiveData. Its constructor
 * then launches a LoginRequestSuspendLambda bound to this in viewModelScope, so that work is
 * cancelled when the ViewModel is cleared.
 */
package app.viewmodel2;

import app.auth.social.TokenRefreshLambda;
import app.login.LoginRequestSuspendLambda;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StatusViewModel extends ViewModel {
    public final MutableLiveData liveData;
    public final TokenRefreshLambda source;

    public StatusViewModel(TokenRefreshLambda source) {
        this.source = source;
        MutableLiveData data = new MutableLiveData();
        liveData = data;
        // source and liveData are assigned before the launch, so the lambda, which receives this,
        // sees both already set.
        LoginRequestSuspendLambda lambda = new LoginRequestSuspendLambda(this, null, 19);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) lambda);
    }
}
