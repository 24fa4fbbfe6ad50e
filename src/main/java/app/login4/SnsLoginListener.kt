/*
 * The login form's SNS login listener (its R8 name was com.google.crypto.tink.internal.e0_2, kind 11),
 * which LoginViewModel registers with the SNS logins (account.api.LoginFlow): a provider's failure
 * goes straight to the view model's result callback; the provider's token and user information go
 * on to the login server (app.auth.social.SnsLinkSuspendLambda case 1, with the form's LoginParams)
 * on the default scope, which reports to the same callback. The SNS link's listener
 * (app.imageconfig.ImageRequestHelper.map) works the same way. Missing from the first commit;
 * written from LoginViewModel, its only caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.login4

import app.auth.social.LoginParams
import app.auth.social.SnsLinkSuspendLambda
import app.common.CommonDefaults
import app.tortedor.ui.ProxyCallback
import kotlinx.coroutines.launch
import melbera.login.model.JsonMapper
import melbera.login.model.TokenAndUserInfo

class SnsLoginListener(private val callback: ProxyCallback, private val params: LoginParams) : JsonMapper {
    /** R8's form, as LoginViewModel calls it: the kind (11) and the trailing flag carry nothing here. */
    constructor(kind: Int, callback: ProxyCallback, params: LoginParams, flag: Boolean) : this(callback, params)

    @Suppress("UNCHECKED_CAST")
    override fun map(node: Any?) {
        val outcome = if (node is Result<*>) node as Result<TokenAndUserInfo> else Result.success(node as TokenAndUserInfo)
        val error = outcome.exceptionOrNull()
        if (error != null) {
            callback.handleResult(createFailure(error))
        } else {
            CommonDefaults.defaultScope.launch { SnsLinkSuspendLambda(outcome, params, callback, 1).invoke(this) }
        }
    }
}
