/*
 * A load request for an ad service (app.login.LoginRequestSuspendLambda case 15 hands its loader to
 * the service). Missing from the first commit; only what that case reads.
 */
package storage

class AdRequest(val loader: Any?)
