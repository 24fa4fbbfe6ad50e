/*
 * Runs the sign-up screen's background steps as one coroutine body, picking a step by an integer
 * kind and running it as an extension function on JoinViewModel. The steps talk to the screen only
 * through the view model's observable states and one-shot Event wrappers. Control flows from a
 * remote call, or from the login-type state, into those states. Errors are caught inside the steps
 * and wrapped in FailureHolder, except in the login-type step, which catches nothing.
 */
package join

import app.event.Event
import exception.CanceledException
import exception.DuplicateIdException
import melbera.login.model.LoginType
import melbera.login.model.NoLoginType
import melbera.login.model.SignupView
import melbera.login.model.SocialLogin
import app.login2.LinkExistingAccountDialogArgs
import app.login2.ReplaceExistingAccountDialogArgs
import app.auth.social.FailureHolder
import app.auth.social.FindAccountSuccess
import app.auth.social.NotCertificated
import app.auth.social.UserIdHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-up steps below as the coroutine that JoinViewModel (kind 0, when it is created: the
 * sign-up view event) and JoinClickListener (kind 2, the next button: the ID check) launch; kind 1 is
 * the certification result check. The callers pass no continuation (null).
 */
class JoinCheckSuspendLambda(
    private val viewModel: JoinViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any kind other than 0 or 1 falls to the ID check, so 2 and 5 both run runIdCheckStep. No
     * step uses the scope argument.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.runLoginTypeStep()
            1 -> viewModel.runLoginResultStep()
            else -> viewModel.runIdCheckStep()
        }
    }
}

internal suspend fun JoinViewModel.runLoginTypeStep() {
    // Expects loginTypeState to hold a LoginType. The cast throws if it holds null or any other
    // value, and nothing in this step catches that.
    networkMonitor.emit(SignupView(loginTypeState.value as LoginType))
}

internal suspend fun JoinViewModel.runIdCheckStep() {
    // The lookup runs only for a non-blank name whose status is not INVALIDATE_ID. A name of only
    // spaces leaves idStatusState unchanged and skips both surrounding view model calls.
    if ((nameState.value as String).isNotBlank() && idStatusState.value != IdStatus.INVALIDATE_ID) {
        JoinViewModel.postFailure(this)
        // runCatching absorbs any error from the lookup, including a result that fails the Boolean
        // cast, so the call after this block is reached whichever way the lookup ends.
        runCatching {
            // A true result marks the ID as taken and false marks it as free.
            idStatusState.value = when (authRepository.runWithContext(UserIdHolder(nameState.value as String)) as Boolean) {
                true -> IdStatus.UNAVAILABLE_ID

                false -> IdStatus.AVAILABLE_ID
            }
        }.onFailure { e ->
            if (e is DuplicateIdException) {
                // A duplicate ID reported as an exception gets the same status as a true result.
                // Any other error leaves the status as it was and is passed on wrapped in
                // FailureHolder.
                idStatusState.value = IdStatus.UNAVAILABLE_ID
            } else {
                termsRepository(FailureHolder(e))
            }
        }
        JoinViewModel.postSuccess(this)
    }
}

internal suspend fun JoinViewModel.runLoginResultStep() {
    runCatching {
        // Only the two result types below are handled; any other result changes no state.
        when (val result = sessionStore()) {
            is FindAccountSuccess -> {
                // An existing account clears the terms-agreed state before a dialog is chosen by
                // the current login type.
                termsAgreedState.value = false

                // A login type that is neither NoLoginType.INSTANCE nor a SocialLogin emits
                // nothing.
                when (val loginType = loginTypeState.value as LoginType) {
                    NoLoginType.INSTANCE -> {
                        emailCheckLiveData.value =
                            Event(ExistingAccountDialog(result.findAccount.loginId, ArrayList(result.findAccount.socialAccountList.map { it.type })))
                    }

                    is SocialLogin -> {
                        // The token is read once into a local so the null checks below hold for
                        // the value passed to the dialog. When it is null, neither social dialog
                        // is emitted.
                        val socialToken = this.socialToken

                        // If the account already has an entry for this provider, the replace
                        // dialog is offered; otherwise the link dialog is. With linked types [A,
                        // B], provider B gives Replace and provider C gives Link.
                        if (result.findAccount.socialAccountList.any { it.type == loginType.provider }) {
                            if (socialToken != null) {
                                idCheckLiveData.value =
                                    Event(
                                        ReplaceExistingAccountDialogArgs(
                                            result.findAccount.loginId,
                                            ArrayList(result.findAccount.socialAccountList.map { it.type }),
                                            result.ci,
                                            loginType.provider,
                                            socialToken
                                        )
                                    )
                            }
                        } else {
                            if (socialToken != null) {
                                idCheckLiveData.value = Event(
                                    LinkExistingAccountDialogArgs(
                                        result.findAccount.loginId,
                                        ArrayList(result.findAccount.socialAccountList.map { it.type }),
                                        result.ci,
                                        loginType.provider,
                                        socialToken
                                    )
                                )
                            }
                        }
                    }
                }
            }

            is NotCertificated -> {
                // No certification yet sets terms-agreed to true and keeps the certification info
                // for whoever observes certInfoState.
                termsAgreedState.value = true
                certInfoState.value = result.iamportCertInfo
            }
        }
    }.onFailure { e ->
        if (e !is CanceledException) {
            // A CanceledException is dropped, so a canceled certification produces no error
            // report.
            termsRepository(FailureHolder(e))
        }
    }
}
