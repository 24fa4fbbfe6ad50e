package app.login4

import melbera.login.model.AuthScreenEvent
import melbera.login.model.EmptyAuthEvent
import melbera.login.model.LoginSnsBtnClick
import melbera.login.model.SocialLogin
import melbera.login.model.SocialProvider

/**
 * Kind 4 calls login() directly; kinds 0 to 6 otherwise dispatch events, and any other kind
 * dispatches EmptyAuthEvent.
 */
internal suspend fun LoginViewModel.loginAction(kind: Int) {
    when (kind) {
        0 -> authDispatcher.emit(AuthScreenEvent.SECOND)
        1 -> authDispatcher.emit(AuthScreenEvent.FIRST)
        2 -> authDispatcher.emit(AuthScreenEvent.THIRD)
        3 -> authDispatcher.emit(LoginSnsBtnClick(SocialLogin(SocialProvider.KAKAO)))
        4 -> login()
        5 -> authDispatcher.emit(LoginSnsBtnClick(SocialLogin(SocialProvider.NAVER)))
        6 -> authDispatcher.emit(AuthScreenEvent.FOURTH)
        else -> authDispatcher.emit(EmptyAuthEvent.INSTANCE)
    }
}

/**
 * The click handlers' form of loginAction: a block that ViewModelLauncher or launch runs in the
 * view model's scope. The continuation argument of the callers is not used.
 */
class LoginActionContinuation(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loginAction(kind)
}
