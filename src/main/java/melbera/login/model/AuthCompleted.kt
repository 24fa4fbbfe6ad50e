/*
 * The web login finished: its SSO token was exchanged and stored (app.flow.merge.MultiSuspendLambda
 * case 5 hands it to the login event logger). Missing from the first commit; written from that caller.
 */
package melbera.login.model

object AuthCompleted : AuthEvent
