/*
 * What an SNS provider's login gives (app.login.LoginRequestSuspendLambda case 0): the provider's
 * token and the user's information, handed as a Result to the SNS login's listener (the web login's
 * app.tortedor.ui.ProxyCallback, the login form's SNS step). Missing from the first commit; the
 * fields are the ones its readers name (entity.SnsLoginData's socialToken/profile is the same pair).
 */
package melbera.login.model

import com.dorvira.altoolslogin.domain.entity.SocialToken

class TokenAndUserInfo(
    @JvmField val socialToken: SocialToken,
    @JvmField val userInfo: SocialLoginUserInfo,
)

/** The user as the SNS provider tells: the provider, and the CI and e-mail where it gives them. */
class SocialLoginUserInfo(
    @JvmField val snsLoginType: SocialProvider,
    @JvmField val ci: String?,
    @JvmField val email: String?,
)
