/*
 * The SNS logins of the login screens: [loginWith] starts the login of one provider's handler, and
 * the one registered listener hears its outcome (a Result of the provider's token and the user's
 * information, melbera.login.model.TokenAndUserInfo) through JsonMapper.map. Missing from the first
 * commit; written from its callers, which name the listener calls register/unregister (the web
 * login's view model) and addListener/removeListener (the login form's LoginParams). The handlers
 * are the app.login.LoginHandler of each provider (KakaoLoginProvider, NaverAdapter).
 */
package account.api

import app.login.LoginHandler
import melbera.login.model.JsonMapper
import melbera.login.model.SocialProvider

class LoginFlow(private val handlers: List<LoginHandler>) {
    /** The listener hears every handler's outcome; a new one replaces the last. */
    fun register(listener: JsonMapper) {
        handlers.forEach { it.setCallback(listener) }
    }

    fun addListener(listener: JsonMapper) = register(listener)

    /** Drops the listener (a handler's onStart clears its callback, as NaverAdapter's does). */
    fun unregister() {
        handlers.forEach { it.onStart() }
    }

    fun removeListener() = unregister()

    /** The SNS link's names (app.model.SessionViewModel) for register and unregister. */
    fun subscribe(listener: JsonMapper) = register(listener)

    fun unsubscribe() = unregister()

    /** True when a provider's login can be started here. */
    fun hasProviders(): Boolean = handlers.isNotEmpty()

    /** Starts the provider's login (a handler's onCancel launches it, as NaverAdapter's does). */
    fun loginWith(provider: SocialProvider) {
        handlers.first { it.provider == provider }.onCancel()
    }
}
