/*
 * The login screen's view model holds the email, password and remember-me inputs and derives from
 * them whether the form can be submitted. It runs the email login and turns SNS login results into
 * one-shot Event values posted on four LiveData channels. Each request is wrapped in showLoading
 * and resetState, so uiState goes LOADING and then IDLE on success and on handled failure alike.
 * Login failures are split by type: a restricted login starts an unlock-time lookup, bad
 * credentials post WrongCredentialsError, and anything else goes to the error dialog use case. A
 * listener registered on the preferences repository in init is removed again in onCleared.
 */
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
import repository.AuthApi as LoginRepository
import app.auth.social.NotCertificatedSnsLogin
import app.auth.social.NotFoundSocialAccount
import app.auth.social.ReplaceSnsAccount
import app.auth.social.SnsJoinResult
import app.auth.social.SnsLinkNotLoggedInLambda
import loginerrors.AccountLoginError as InvalidCredentialsException
import loginerrors.ClientLoginError as WrongPasswordException
import loginerrors.RestrictedLoginError as InvalidInputException
import app.event.Event
import app.login2.ResetCheckResult
import livedata.StateLiveData as MutableStateValue
import app.viewmodel.ViewModelLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login4.SnsLoginListener as e0_2

class LoginViewModel(
    val loginRepository: LoginRepository,
    val tokenRepository: EmailLookupLambda,
    val sessionStore: EmailLookupAction,
    @JvmField
    val preferences: LoginParams,
    val authRepository: SnsLinkNotLoggedInLambda,
    val accountRepository: ReplaceSnsAccount,
    val tokenStore: ErrorDialogShower,
    val authDispatcher: LogoutFlow,
) : ViewModel(), CallbackHost {
    @JvmField
    val loginResult = MutableLiveData<Event<Any>>()
    @JvmField
    val errorEvent = MutableLiveData<Event<Any>>()
    @JvmField
    val navigationEvent = MutableLiveData<Event<Any>>()
    @JvmField
    val uiState = MutableLiveData<Event<Any>>()

    @JvmField
    val rememberMe = MutableStateValue(true)
    @JvmField
    val email = MutableStateValue("")
    @JvmField
    val password = MutableStateValue("")
    /**
     * Recomputed whenever either field changes; with email "a@b" and password "pass word" it
     * becomes false because of the space. As a MediatorLiveData it only follows its sources while
     * it has an active observer.
     */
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
     * Reloads remember-me from preferences and blanks both fields, which also drives validity back
     * to false.
     */
    override fun onChanged() {
        rememberMe.value = preferences.isRemember()
        this.email.value = ""
        this.password.value = ""
    }

    init {
        // rememberMe starts as true and only takes the stored preference once this coroutine runs.
        viewModelScope.launch {
            rememberMe.value = preferences.isRemember()
        }
        // Registers the change listener; removed again in onCleared
        preferences.repository.addListener(e0_2(11, changeListener, preferences, false))
    }

    /**
     * The email is trimmed but the password is sent exactly as typed. The repository login, the
     * auth event and the profile fetch on the IO dispatcher run in that order, and any throw among
     * them skips the rest.
     */
    suspend fun login() {
        showLoading()
        try {
            EmailPasswordPair(
                email.value.trim(),
                password.value,
            ).let { loginRepository.login(it.email, it.password) }
            authDispatcher.emit(EmptyAuthEvent.INSTANCE)
            val my = withContext(Dispatchers.IO) { tokenRepository.emailRepository.getMyInfo() }
            // An expired password still counts as a completed login; only the posted command
            // differs.
            if (my.isExpiredPassword) {
                loginResult.value = Event(SocialLoginCommand.PASSWORD_EXPIRED)
            } else {
                loginResult.value = Event(SocialLoginCommand.LOGGED_IN)
            }
        } catch (e: Throwable) {
            CoroutineSupport.report(e)
            when (e) {
                is InvalidInputException -> {
                    // The address is read before launching, so the lookup uses the email at
                    // failure time even if the field changes afterwards.
                    val value = email.value
                    ViewModelLauncher.launch(this) { sessionStore.emailNotFound(value) }
                }

                is WrongPasswordException, is InvalidCredentialsException -> {
                    // Both credential error types map to the same event.
                    errorEvent.value = Event(WrongCredentialsError())
                }

                else -> {
                    tokenStore.runWithContext(param = FailureHolder(e))
                }
            }
        }
        // Reached after success or after any handled failure, so the loading state is always
        // cleared unless a catch branch itself throws.
        resetState()
    }

    /**
     * A success result posts LOGGED_IN at once and emits the auth event in a separate launch
     * afterwards. Both account states below yield the same SocialLoginState built from type, token
     * and email.
     */
    fun handleEvent(w: SnsJoinResult) {
        if (w is EmptyWrapper) {
            loginResult.setValue(Event(SocialLoginCommand.LOGGED_IN))
            ViewModelLauncher.launch(this) { authDispatcher.emit(EmptyAuthEvent.INSTANCE) }

        } else if (w is NotFoundSocialAccount) {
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
            // Any other result type throws here.
            Logger2.logUnknownEvent()
        }
    }

    /**
     * The login is restricted after too many failures: the form shows how long until [email] may
     * log in again (looked up on the IO dispatcher); a failed lookup goes to the error dialog. This
     * is the body of app.flow.merge.MultiSuspendLambda case 2, which names the use cases below.
     */
    private suspend fun EmailLookupAction.emailNotFound(email: String) {
        try {
            val seconds = withContext(Dispatchers.IO) { emailRepository.getLoginUnLockTime(email) }
            errorEvent.value = Event(RestrictedError(seconds))
        } catch (e: Throwable) {
            tokenStore.invoke(FailureHolder(e))
        }
    }

    // MultiSuspendLambda case 2's names for the same members.
    val loginUseCase get() = sessionStore
    val loginEvent get() = errorEvent
    val errorUseCase get() = tokenStore

    fun resetState() {
        uiState.value = Event(ResetCheckResult.IDLE)
    }

    /**
     * Email "a" with password "ab c" gives false. The email is not trimmed here, so "  " passes
     * this check even though login sends it trimmed.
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
        // Takes no argument, so it removes whatever listener init registered.
        preferences.repository.removeListener()
    }
}

// The helpers' names as the first commit calls them (here and in SocialLoginContinuation): the failure
// recorded by runCatching (its value is not used), the error dialog use case run with its parameter,
// and the no-branch fallback.
internal object CoroutineSupport {
    fun report(e: Throwable) {
        Result.failure<Unit>(e)
    }
}

/**
 * Delegates directly to the use case's invoke.
 */
internal fun ErrorDialogShower.runWithContext(param: FailureHolder) = invoke(param)

internal suspend fun ReplaceSnsAccount.runWithContext(param: app.auth.social.SocialLoginOutcome) = invoke(param)

private object Logger2 {
    // Declared as Nothing, so the caller's else branch ends here.
    fun logUnknownEvent(): Nothing = throw NoWhenBranchMatchedException()
}
