/*
 * The navigation events of the native login host (com.dorvira.altoolslogin.ui.MainActivity): its
 * screens post them through the shared JoinUiState, and the host's observer (app.lambda.SwitchLambda
 * case 22) shows the screen or does what each one asks. The ResetPasswordStatus constants are the
 * events that carry no data. Missing from the first commit; written from that observer and the
 * screens that post them.
 */
package app.login2

import app.cert.CertPurpose
import com.dorvira.altoolslogin.domain.entity.SocialAccount
import com.dorvira.altoolslogin.domain.entity.SocialToken
import melbera.login.model.LoginType

interface LoginNavEvent

/** Opens a web page of the host (the terms) in its web view screen. */
data class WebViewEvent(val title: String, val url: String) : LoginNavEvent

/** The user is signed in: the host finishes with RESULT_OK. */
object LoginSucceeded : LoginNavEvent

/** Opens identity certification. */
data class CertificationRequest(val purpose: CertPurpose, val accountId: String?, val ci: String?) : LoginNavEvent

/** Shows the accounts that a certification found. */
data class FindAccountResult(val accountId: String?, val socialAccounts: List<SocialAccount>?, val ci: String?) :
    LoginNavEvent

/** Opens the password reset of the certified user. */
data class ResetPasswordRequest(val ci: String) : LoginNavEvent

/**
 * Opens sign-up for an SNS account that has no member yet: its provider, token and e-mail (posted by
 * the login form, app.login4.LoginViewObserver).
 */
data class SocialJoinState(val provider: LoginType, val token: SocialToken?, val name: String?) : LoginNavEvent
