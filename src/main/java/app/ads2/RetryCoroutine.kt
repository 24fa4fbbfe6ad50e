/*
 * Both functions suspend until the Deferred completes. retryCoroutine discards the result, while
 * awaitCoroutine returns it.
 */
package app.ads2

import kotlinx.coroutines.Deferred

internal suspend fun retryCoroutine(deferred: Deferred<*>) {
    deferred.await()
}

internal suspend fun <T> awaitCoroutine(deferred: Deferred<T>): T {
    return deferred.await()
}
