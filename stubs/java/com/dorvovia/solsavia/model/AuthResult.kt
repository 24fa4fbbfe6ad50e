/*
 * Stand-in for the web-login SDK's social sign-in result and error (see EstLoginManager): what an
 * AuthProvider's login gives back.
 */
package com.dorvovia.solsavia.model

class AuthResult(val accessToken: String, val refreshToken: String, val email: String)

sealed class AuthError(message: String?, cause: Throwable?) : Exception(message, cause) {
    /** The user cancelled or refused the sign-in. */
    object Cancelled : AuthError("cancelled", null)

    /** Any other failure of the provider. */
    class Unknown(cause: Throwable) : AuthError(cause.message, cause)
}
