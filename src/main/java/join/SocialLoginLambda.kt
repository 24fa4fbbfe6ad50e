package join

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

import melbera.login.model.EmptyAuthEvent
import melbera.login.model.SocialProvider
import app.auth.social.FailureHolder
import app.auth.social.LoginResult2
import app.auth.social.SocialLoginOutcome
import com.dorvira.altoolslogin.domain.entity.SocialToken
import app.event.Event
import exception.SnsExpiredException

/**
 * 소셜 계정 가입/연동 요청
 * - 성공: [SnsActionType.LINK_COMPLETED]
 * - [SnsExpiredException]: [SnsActionType.SNS_EXPIRED]
 * - 그 외 예외는 [JoinViewModel.termsRepository] 로 전달
 */
suspend fun SocialLoginLambda(
    viewModel: JoinViewModel,
    ordinal: Int,
    id: String,
    provider: SocialProvider,
    token: SocialToken
) {
    // This runs before the request, whichever ordinal is used.
    JoinViewModel.postFailure(viewModel)

    val emailCheckLiveData = viewModel.emailCheckLiveData

    runCatching {
        // Ordinal 0 passes a LoginResult2 to loginTypeStore. Any other value passes a
        // SocialLoginOutcome to signupRepository.
        if (ordinal == 0) {
            viewModel.loginTypeStore.runWithContext(LoginResult2(token, provider, id))
        } else {
            viewModel.signupRepository.invoke(SocialLoginOutcome(token, provider, id))
        }
        // This runs only if the chosen call returned without throwing.
        viewModel.networkMonitor.emit(EmptyAuthEvent.INSTANCE)
        emailCheckLiveData.setValue(Event(SnsActionType.LINK_COMPLETED))
    }.onFailure {
        if (it is CancellationException) throw it
        if (it is SnsExpiredException) {
            emailCheckLiveData.setValue(Event(SnsActionType.SNS_EXPIRED))
        } else {
            viewModel.termsRepository.invoke(FailureHolder(it))
        }
    }
    // This runs after both success and failure; a cancellation is rethrown and stops the coroutine first.
    JoinViewModel.postSuccess(viewModel)
}

/**
 * The coroutine that SocialLoginAction launches from the existing-account dialog (ordinal 0 link,
 * 1 replace) around the function above. The callers pass no continuation (null).
 */
class SocialLoginLambda(
    private val viewModel: JoinViewModel,
    private val id: String,
    private val provider: SocialProvider,
    private val token: SocialToken,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val ordinal: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SocialLoginLambda(viewModel, ordinal, id, provider, token)
}
