/*
 * Holds the find-account screen's values as LiveData and turns a lookup result into them. On a
 * FindAccountSuccess, handleResult sets title to the login id, subtitle to the social account list
 * and query to the value from getCi, then posts LoadedState. A NotCertificated result posts
 * IdleState instead.
 */
package app.screen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import melbera.login.model.FindAccount;

import app.event.Event;

import i5.Logger2;

import app.auth.social.CertificationCheck;
import app.auth.social.ErrorDialogShower;
import app.auth.social.FindAccountSuccess;
import app.auth.social.LoginBase;
import app.auth.social.NotCertificated;

import livedata.StateLiveData;

public final class AccountViewModel extends ViewModel {

    public final CertificationCheck repository;
    public final ErrorDialogShower sessionStore;
    public final MutableLiveData title;
    public final MutableLiveData subtitle;
    public final StateLiveData query;
    public final MutableLiveData uiState;

    public AccountViewModel(CertificationCheck certificationCheck, ErrorDialogShower errorDialogShower) {
        this.repository = certificationCheck;
        this.sessionStore = errorDialogShower;
        // uiState holds Event objects that wrap a ViewState; handleResult creates a new Event on
        // every call, even when the state repeats.
        this.uiState = new MutableLiveData<>();
        this.title = new MutableLiveData<>();
        this.subtitle = new MutableLiveData<>();
        this.query = new StateLiveData("");
    }

    /**
     * Must run on the main thread, because MutableLiveData.setValue throws when called from any
     * other thread.
     */
    public static final void handleResult(AccountViewModel accountViewModel, LoginBase loginBase) {
        MutableLiveData state = accountViewModel.uiState;
        if (loginBase instanceof FindAccountSuccess) {
            MutableLiveData mutableLiveData = accountViewModel.title;
            FindAccountSuccess findAccountSuccess = (FindAccountSuccess) loginBase;
            FindAccount findAccount = findAccountSuccess.getFindAccount();
            mutableLiveData.setValue(findAccount.loginId);
            accountViewModel.subtitle.setValue(findAccount.socialAccountList);
            accountViewModel.query.setValue(findAccountSuccess.getCi());
            // The state is set only after title, subtitle and query, so an observer that reacts to
            // LoadedState already sees the new values.
            state.setValue(new Event(LoadedState.INSTANCE));
            return;
        }
        if (loginBase instanceof NotCertificated) {
            // NotCertificated changes only uiState, so title, subtitle and query keep whatever
            // values they held before.
            state.setValue(new Event(IdleState.INSTANCE));
        } else {
            // Any other result is not one the screen knows: it throws NoWhenBranchMatchedException.
            Logger2.report();
        }
    }
}
