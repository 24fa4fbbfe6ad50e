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
        0 -> authDispatcher.dispatch(AuthScreenEvent.INSTANCE_B)
        1 -> authDispatcher.dispatch(AuthScreenEvent.INSTANCE_A)
        2 -> authDispatcher.dispatch(AuthScreenEvent.INSTANCE_C)
        3 -> authDispatcher.dispatch(LoginSnsBtnClick(SocialLogin(SocialProvider.KAKAO)))
        4 -> login()
        5 -> authDispatcher.dispatch(LoginSnsBtnClick(SocialLogin(SocialProvider.NAVER)))
        6 -> authDispatcher.dispatch(AuthScreenEvent.INSTANCE_D)
        else -> authDispatcher.dispatch(EmptyAuthEvent)
    }
}
