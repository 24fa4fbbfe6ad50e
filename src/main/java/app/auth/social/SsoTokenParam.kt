/*
 * Holds an SSO token string, and toString prints it under the name Param.
 */
package app.auth.social

data class SsoTokenParam(val ssoToken: String) {

    override fun toString(): String = "Param(ssoToken=$ssoToken)"
}
