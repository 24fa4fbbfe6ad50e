/*
 * Holds the input state of the password reset screen and derives from it whether the form may be
 * submitted. The constructor reads the required ci value from SavedStateHandle, starts id and
 * password empty and loading false, and wires all three into the validity mediator so that any
 * change recomputes isValid through ValidityUpdater.
 */
package app.passwordreset;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.social.ErrorDialogShower;
import app.auth.social.ResetPasswordFlow;
import app.login2.FunctionObserver;

import kotlin.text.StringsKt;

import livedata.StateLiveData;

public final class ResetPasswordViewModel extends ViewModel {
    public ResetPasswordViewModel(SavedStateHandle savedStateHandle,ResetPasswordFlow authRepository, ErrorDialogShower userRepository) {
        super();
        // Both getClass() calls force an early NullPointerException: one for a null handle, one
        // when no value is stored under the key.
        savedStateHandle.getClass();
        this.authRepository = authRepository;
        this.userRepository = userRepository;
        Object ciValue = savedStateHandle.get("reset_password_ci_key");
        ciValue.getClass();
        // The cast fails with ClassCastException if the stored value is not a String.
        ci = (String) ciValue;
        this.state = new MutableLiveData();
        event = new MutableLiveData();
        id = new StateLiveData("");
        password = new StateLiveData("");
        loading = new StateLiveData( Boolean.valueOf(false));
        MediatorLiveData prop = new MediatorLiveData();
        // revalidate whenever id, password or loading changes
        ValidityUpdater idUpdater = new ValidityUpdater(prop, this, 0);
        prop.addSource(id, new FunctionObserver(9, idUpdater));
        ValidityUpdater passwordUpdater = new ValidityUpdater(prop, this, 1);
        prop.addSource(password, new FunctionObserver(9, passwordUpdater));
        ValidityUpdater loadingUpdater = new ValidityUpdater(prop, this, 2);
        prop.addSource(loading, new FunctionObserver(9, loadingUpdater));
        this.validity = prop;
    }

    public final boolean isValid() {
        // Example: id "abc", password "   " and loading false give false, because whitespace-only
        // text counts as blank; a null loading value would throw on unboxing.
        return !StringsKt.isBlank((CharSequence)this.id.getValue())
                && !StringsKt.isBlank((CharSequence)this.password.getValue())
                && !(Boolean)this.loading.getValue();
    }



    public final ResetPasswordFlow authRepository;

    public final ErrorDialogShower userRepository;

    public final String ci;

    public final MutableLiveData state;

    public final MutableLiveData event;

    public final StateLiveData id;

    public final StateLiveData password;

    public final StateLiveData loading;

    public final MediatorLiveData validity;
}
