/*
 * Failures of the member server that the login screens tell the user about: LoginException for a
 * request the server refused (for example no account for a certification), LoginServerException
 * when the server itself failed.
 */
package app.network

open class LoginException(message: String? = null) : Exception(message)

class LoginServerException(message: String? = null) : LoginException(message)
