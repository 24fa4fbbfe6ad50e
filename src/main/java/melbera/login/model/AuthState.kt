/*
 * The web login page's state as the login event logger receives it: STARTED when the login page is
 * opened (app.flow.merge.MultiSuspendLambda case 6). Missing from the first commit; written from that
 * caller.
 */
package melbera.login.model

enum class AuthState : AuthEvent {
    STARTED,
}
