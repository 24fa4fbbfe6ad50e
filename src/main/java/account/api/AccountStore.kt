/*
 * The web login's settings (app.di.DefinitionFactory2 kind 1 builds it from the application context and
 * the login settings, MelberaConfig): the client it logs in for and the base URL of the web login pages,
 * the flavor's al_estoneid_auth_api_*_base_url (as the login manager's web-login client uses). The web
 * login's view model (webviewlogin.LoginViewModel) holds it; app.flow.merge.MultiSuspendLambda case 6
 * builds the login and my-page URLs from it. Missing from the first commit; written from those callers.
 */
package account.api

import android.content.Context
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.tortedor.R
import melbera.login.model.ServerEnvironment

class AccountStore(val context: Context, val config: MelberaConfig) {
    /** The client the web login is for (its client id goes into the login URL). */
    val client: MelberaConfig get() = config

    /** The web login pages' base URL, without a trailing slash. */
    fun baseUrl(): String {
        val resId = when (config.productFlavor) {
            ServerEnvironment.STORE -> R.string.al_estoneid_auth_api_store_base_url
            else -> R.string.al_estoneid_auth_api_qa_base_url
        }
        return context.getString(resId).trimEnd('/')
    }
}
