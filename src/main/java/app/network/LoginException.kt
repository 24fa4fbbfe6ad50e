/*
 * A request the member server refused, for example no account for a certification
 * (CertificationCheck reads it as "not certificated").
 */
package app.network

open class LoginException(message: String? = null) : Exception(message)
