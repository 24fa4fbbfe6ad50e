/*
 * The login SDK's name for its OkHttp authenticator (app.network2.TokenAuthenticator implements it).
 */
package login.auth

interface LoginAuthenticator
