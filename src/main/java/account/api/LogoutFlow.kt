/*
 * Hands each event of the sign-up and login screens to the app's MelberaLoginEventLogger, when the
 * app gave one (the Koin definition builds it with the logger of the MelberaConfig's manager).
 * Missing from the first commit; written from its callers (the login, join and web-login view
 * models).
 */
package account.api

import com.dorvira.altoolslogin.MelberaLoginEventLogger
import melbera.login.model.AuthEvent

class LogoutFlow(private val logger: MelberaLoginEventLogger?) {
    suspend fun emit(event: AuthEvent) {
        logger?.log(event)
    }
}
