/*
 * A suspend function of a coroutine scope that sends one of two social-account requests for the
 * given provider and token, then reports completion on the view model's errorEvent. Variant 0
 * sends a LoginResult2 to authRepository, and any other value sends a SocialLoginOutcome to
 * accountRepository. Both paths run the same sequence: loading state, request, auth event,
 * INSTANCE event, and finally resetState. Cancellation is rethrown, so on cancel resetState is
 * never reached and the loading state stays as it was.
 */
package app.login4

import melbera.login.model.EmptyAuthEvent
import melbera.login.model.SocialProvider
import app.auth.social.FailureHolder
import app.auth.social.LoginResult2 as LinkNotLoggedInParam
import app.auth.social.SocialLoginOutcome as SnsJoinParam
import exception.SnsExpiredException as ConflictException
import app.event.Event
import com.dorvira.altoolslogin.domain.entity.SocialToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Runs the social account request chosen by [variant] and reports the outcome through the view model.
class SocialLoginContinuation(
    private val viewModel: LoginViewModel,
    private val credentials: SocialProvider,
    private val socialToken: SocialToken,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only 0 selects the link path; 1, 5 or -1 all take the else branch.
        when (variant) {
            0 -> {
                val vm = viewModel
                val resultEvent = vm.errorEvent
                vm.showLoading()
                try {
                    val repo = vm.authRepository
                    val provider = credentials
                    val token = socialToken
                    // The third constructor argument is passed as null.
                    val param = LinkNotLoggedInParam(token, provider, null)
                    repo.runWithContext(param)
                    val dispatcher = vm.authDispatcher
                    val event = EmptyAuthEvent.INSTANCE
                    dispatcher.emit(event)
                    // The link-completed event is posted only when both the request and the auth event emit
                    // return without throwing. A throw from either goes to the catch.
                    resultEvent.value = Event(LinkCompletedError.INSTANCE)
                } catch (err: Throwable) {
                    // Rethrowing keeps cancellation propagating instead of reporting it as a
                    // failure.
                    if (err is CancellationException) throw err
                    CoroutineSupport.report(err)
                    // Every failure is reported first. An expired SNS account becomes the SNS_EXPIRED event;
                    // anything else goes to tokenStore wrapped in a FailureHolder.
                    if (err is ConflictException) {
                        resultEvent.setValue(Event(LinkCompletedError.SNS_EXPIRED))
                    } else {
                        val store = vm.tokenStore
                        val failure = FailureHolder(err)
                        store.runWithContext(failure)
                    }
                }
                // Runs after success or any handled non-cancellation failure.
                vm.resetState()
            }

            else -> {
                // Same sequence as variant 0, but against accountRepository with a
                // SocialLoginOutcome.
                val vm = viewModel
                val resultEvent = vm.errorEvent
                vm.showLoading()
                try {
                    val repo = vm.accountRepository
                    val provider = credentials
                    val token = socialToken
                    val param = SnsJoinParam(token, provider, null)
                    repo.runWithContext(param)
                    val dispatcher = vm.authDispatcher
                    val event = EmptyAuthEvent.INSTANCE
                    dispatcher.emit(event)
                    resultEvent.value = Event(LinkCompletedError.INSTANCE)
                } catch (err: Throwable) {
                    // As in variant 0, cancellation skips both reporting and resetState.
                    if (err is CancellationException) throw err
                    CoroutineSupport.report(err)
                    // An expired SNS account again maps to SNS_EXPIRED rather than the error
                    // dialog.
                    if (err is ConflictException) {
                        resultEvent.setValue(Event(LinkCompletedError.SNS_EXPIRED))
                    } else {
                        val store = vm.tokenStore
                        val failure = FailureHolder(err)
                        store.runWithContext(failure)
                    }
                }
                vm.resetState()
            }
        }
    }
}
