/*
 * Holds the login screen's dependencies and exposes login state through LiveData. Construction
 * registers a ProxyCallback that holds this view model with the LoginFlow, and onCleared
 * unregisters it. The registration therefore spans the view model's lifetime.
 */
package webviewlogin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import account.api.AccountStore;
import account.api.LoginFlow;
import account.api.LogoutFlow;

import app.tortedor.ui.ProxyCallback;

import app.auth.social.ErrorDialogShower;
import app.auth.social.SsoLoginFlow;

public final class LoginViewModel extends ViewModel {
    public final AccountStore accountStore;
    public final LoginFlow loginFlow;
    public final MutableLiveData loginState;
    public final MutableLiveData loginStateData;
    public final LogoutFlow logoutFlow;
    public final ErrorDialogShower snsLoginService;
    public final SsoLoginFlow authRepository;

    public LoginViewModel(SsoLoginFlow ssoLoginFlow, ErrorDialogShower errorDialogShower, AccountStore accountStore, LoginFlow loginFlow, LogoutFlow logoutFlow) {
        this.authRepository = ssoLoginFlow;
        this.snsLoginService = errorDialogShower;
        this.accountStore = accountStore;
        this.loginFlow = loginFlow;
        this.logoutFlow = logoutFlow;
        // loginStateData and loginState point to the same object, so a value set through one is
        // seen through the other.
        MutableLiveData state = new MutableLiveData<>();
        this.loginStateData = state;
        this.loginState = state;
        // The callback receives this view model, and registration runs only after every field
        // above has been assigned.
        loginFlow.register(new ProxyCallback(this, 17));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Undoes the registration made in the constructor.
        this.loginFlow.unregister();
    }
}
