/*
 * An ad service that loads what a request names (app.login.LoginRequestSuspendLambda case 15 runs the
 * load of the service its holder keeps). Missing from the first commit; only what that case calls.
 */
package adservice

fun interface AdService {
    suspend fun load(loader: Any?): Any?
}
