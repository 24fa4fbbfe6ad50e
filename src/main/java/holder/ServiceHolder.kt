/*
 * Keeps the ad service that app.login.LoginRequestSuspendLambda case 15 loads through. Missing from
 * the first commit; only what that case reads.
 */
package holder

class ServiceHolder(val service: Any?)
