package app.login4

import melbera.login.model.EmptyAuthEvent
import melbera.login.model.SocialLogin
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.api.LogoutFlow
import app.tortedor.ui.ProxyCallback
import host.CallbackHost
import app.auth.social.EmailLookupAction
import app.auth.social.EmailLookupLambda
import app.auth.social.EmailPasswordPair
import app.auth.social.EmptyWrapper
import app.auth.social.ErrorDialogShower
import app.auth.social.FailureHolder
import app.auth.social.LoginParams
import repository.AuthApi
import app.auth.social.NotCertificatedSnsLogin
import app.auth.social.NotFoundSocialAccount
import app.auth.social.ReplaceSnsAccount
import app.auth.social.SnsJoinResult
import app.auth.social.SnsLinkNotLoggedInLambda
import loginerrors.AccountLoginError
import loginerrors.ClientLoginError
import loginerrors.RestrictedLoginError
import app.event.Event
import app.login2.ResetCheckResult
import livedata.StateLiveData
import app.viewmodel.ViewModelLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    val loginRepository: AuthApi,
    val tokenRepository: EmailLookupLambda,
    val sessionStore: EmailLookupAction,
    @JvmField val preferences: LoginParams,
    val authRepository: SnsLinkNotLoggedInLambda,
    val accountRepository: ReplaceSnsAccount,
    val tokenStore: ErrorDialogShower,
    val authDispatcher: LogoutFlow,
) : ViewModel(), CallbackHost {
    @JvmField val loginResult = MutableLiveData<Event<Any>>()
    @JvmField val errorEvent = MutableLiveData<Event<Any>>()
    @JvmField val navigationEvent = MutableLiveData<Event<Any>>()
    @JvmField val uiState = MutableLiveData<Event<Any>>()

    @JvmField val rememberMe = StateLiveData(true)
    @JvmField val email = StateLiveData("")
    @JvmField val password = StateLiveData("")
    val validity = MediatorLiveData<Boolean>().apply {
        addSource(email) { value = isInputValid() }
        addSource(password) { value = isInputValid() }
    }

    /**
     * The SNS login's result callback: ProxyCallback's host case hands each result to this view
     * model (handleEvent, errorEvent, resetState).
     */
    val changeListener = ProxyCallback(this)

    /**
     * When preferences change, the remember flag is reread and both input fields are cleared.
     */
    override fun onChanged() {
        rememberMe.value = preferences.isRemember()
        this.email.value = ""
        this.password.value = ""
    }

    init {
        // rememberMe starts as true and is replaced by the stored preference once this coroutine
        // runs.
        viewModelScope.launch {
            rememberMe.value = preferences.isRemember()
        }
        // Registers the change listener; removed again in onCleared
        preferences.repository.addListener(SnsLoginListener(changeListener, preferences))
    }

    /**
     * Order matters: credentials are checked, the auth event is emitted, then the account info
     * decides between PASSWORD_EXPIRED and LOGGED_IN. Any throw skips the remaining steps.
     */
    suspend fun login() {
        showLoading()
        try {
            // Only the email is trimmed. The password is sent as typed, and isInputValid already
            // rejects one containing a space.
            EmailPasswordPair(
                email.value.trim(),
                password.value,
            ).let { loginRepository.login(it.email, it.password) }
            authDispatcher.emit(EmptyAuthEvent.INSTANCE)
            val my = withContext(Dispatchers.IO) { tokenRepository.emailRepository.getMyInfo() }
            if (my.isExpiredPassword) {
                loginResult.value = Event(SocialLoginCommand.PASSWORD_EXPIRED)
            } else {
                loginResult.value = Event(SocialLoginCommand.LOGGED_IN)
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
            when (e) {
                is RestrictedLoginError -> {
                    // The email is read here, before launching, so the lookup uses the address
                    // that failed even if the field changes afterwards.
                    val value = email.value
                    ViewModelLauncher.launch(this) { sessionStore.emailNotFound(value) }
                }

                is ClientLoginError, is AccountLoginError -> {
                    // Both exceptions map to the same WrongCredentialsError, so the two cases are
                    // not told apart.
                    errorEvent.value = Event(WrongCredentialsError())
                }

                else -> {
                    tokenStore.invoke(FailureHolder(e))
                }
            }
        }
        // Runs after success and after every handled failure, returning uiState to IDLE.
        resetState()
    }

    fun handleEvent(w: SnsJoinResult) {
        if (w is EmptyWrapper) {
            // The LOGGED_IN result is posted before the auth event, which is emitted later in a
            // launched coroutine.
            loginResult.setValue(Event(SocialLoginCommand.LOGGED_IN))
            ViewModelLauncher.launch(this) { authDispatcher.emit(EmptyAuthEvent.INSTANCE) }

        } else if (w is NotFoundSocialAccount) {
            // A missing account and an uncertified SNS login produce the same SocialLoginState,
            // carrying provider type, token and email.
            loginResult.value =
                Event(
                    SocialLoginState(
                        SocialLogin(w.snsLoginType),
                        w.socialToken,
                        w.email
                    )
                )
        } else if (w is NotCertificatedSnsLogin) {
            loginResult.value = Event(
                SocialLoginState(
                    SocialLogin(w.snsLoginType),
                    w.socialToken,
                    w.email
                )
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The login is restricted after too many failures: the form shows how long until [email] may
     * log in again.
     */
    private suspend fun EmailLookupAction.emailNotFound(email: String) {
        errorEvent.value = Event(RestrictedError(emailRepository.getLoginUnLockTime(email)))
    }

    fun resetState() {
        uiState.value = Event(ResetCheckResult.IDLE)
    }

    /**
     * Example: "a@b" with "pass word" is invalid, and "a@b" with "secret" is valid. Only the space
     * character is checked, not other whitespace.
     */
    fun isInputValid(): Boolean {
        return email.value.isNotEmpty() && password.value.isNotEmpty() && !password.value.contains(
            " "
        )
    }

    fun showLoading() {
        uiState.value = Event(ResetCheckResult.LOADING)
    }

    override fun onCleared() {
        super.onCleared()
        preferences.repository.removeListener()
    }
}
