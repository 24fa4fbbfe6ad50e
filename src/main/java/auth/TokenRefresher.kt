package auth

import config.RequestOptions
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class TokenRefresher(
    private val storage: TokenStore,
    private val config: RequestOptions,
    private val semaphore: Semaphore,
    private val refreshApi: RefreshTokenSource
) {
    // Only one refresh runs at a time; the permit is released even when the refresh fails.
    suspend fun refreshToken(): TokenResult {
        // acquire() sits outside the try, so a cancelled wait for a permit never reaches the
        // finally and never releases a permit it did not get.
        semaphore.acquire()
        return try {
            withContext(EmptyCoroutineContext) {
                refreshApi.refresh(storage, config)
            }
        }
        finally {
            semaphore.release()
        }
    }
}
