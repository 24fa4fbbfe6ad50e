/*
 * Registers a new account either by email (kind 0) or through a social provider, then logs in with
 * the new account. After that it emits a SignupComplete on networkMonitor and posts a JoinComplete
 * event carrying the certified name. Failures are turned into emailCheckLiveData events or wrapped
 * in FailureHolder for termsRepository. On both branches, JoinViewModel.postFailure is called
 * before the attempt and JoinViewModel.postSuccess after it, whatever the outcome.
 */
package join

import melbera.login.error.JoinRejectedException
import exception.SnsExpiredException
import melbera.login.model.JoinTerms
import melbera.login.model.NoLoginType
import melbera.login.model.SignupComplete
import melbera.login.model.SocialLogin
import melbera.login.model.SocialProvider
import app.auth.social.JoinParam
import app.auth.social.EmailPasswordPair
import app.auth.social.FailureHolder
import app.auth.social.SnsJoinParam
import app.auth.social.TokenRequest
import app.event.Event
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import com.dorvira.altoolslogin.domain.entity.SocialToken

/**
 * For kind 0, account and credential must both be Strings. Otherwise they must be a SocialProvider
 * and a SocialToken.
 */
class LoginSuspendLambda(
    private val kind: Int,
    private val viewModel: JoinViewModel,
    private val path: String,
    private val account: Any,
    private val credential: Any,
    private val certInfo: IamportCertInfo,
    private val terms: JoinTerms,
) {


    suspend fun run() {

        // kind 0: 이메일 가입, 그 외: 소셜 계정 가입
        if (kind == 0) {
            // These casts are outside the try, so a mismatched type throws ClassCastException out
            // of run before postFailure is called.
            val e = account as String
            val s = credential as String
            JoinViewModel.postFailure(viewModel)
            try {
                // The steps run in order: register, log in with path and credential, emit, then
                // post. A throw at any step skips the rest, so no completion event is posted.
                viewModel.emailRepository.invoke(
                    JoinParam(
                        path,
                        e,
                        s,
                        certInfo,
                        terms
                    )
                )
                viewModel.tokenRepository.login(path, s)
                viewModel.networkMonitor.emit(
                    SignupComplete(
                        NoLoginType.INSTANCE
                    )
                )
                viewModel.joinResultLiveData.setValue(Event(JoinComplete(certInfo.name)))
            } catch (e2: Throwable) {
                Result.failure<Unit>(e2)
                // A rejected rejoin becomes a REJOIN_RESTRICTED event. Every other error goes to
                // termsRepository.
                if (e2 is JoinRejectedException) {
                    viewModel.emailCheckLiveData.setValue(Event(SnsActionType.REJOIN_RESTRICTED))
                } else {
                    viewModel.termsRepository.invoke(FailureHolder(e2))
                }
            }
            // This is reached after success and after any caught error alike.
            JoinViewModel.postSuccess(viewModel)
        } else {
            val provider = account as SocialProvider
            val token = credential as SocialToken
            JoinViewModel.postFailure(viewModel)
            // emailCheckLiveData is read once here so the catch block can post to it directly.
            val l = viewModel.emailCheckLiveData
            try {
                viewModel.configRepository.invoke(
                    SnsJoinParam(
                        path,
                        provider,
                        token,
                        certInfo,
                        terms
                    )
                )
                // The validator receives the client and token taken from a TokenRequest built from
                // the provider and token.
                TokenRequest(provider, token).let { viewModel.validator.socialLogin(it.client, it.token) }
                viewModel.networkMonitor.emit(
                    SignupComplete(
                        SocialLogin(provider)
                    )
                )
                viewModel.joinResultLiveData.setValue(Event(JoinComplete(certInfo.name)))
            } catch (th: Throwable) {
                Result.failure<Unit>(th)
                // Expired social credentials map to SNS_EXPIRED and a rejected rejoin maps to
                // REJOIN_RESTRICTED. Every other error goes to termsRepository.
                if (th is SnsExpiredException) {
                    l.setValue(Event(SnsActionType.SNS_EXPIRED))
                } else if (th is JoinRejectedException) {
                    l.setValue(Event(SnsActionType.REJOIN_RESTRICTED))
                } else {
                    viewModel.termsRepository.invoke(FailureHolder(th))
                }
            }
            JoinViewModel.postSuccess(viewModel)
        }
    }

}
