/*
 * Limits how many decodes run at once: each decode must take a permit from the shared semaphore,
 * so callers sharing it wait when all permits are in use.
 */
package app.sync

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import app.viewtarget.DecodeOptions

class SemaphoreGuard(
    val input: DecodeInput,
    val options: DecodeOptions,
    val semaphore: Semaphore,
    val policy: DecodePolicy,
) {
    // The permit is held for the whole decode and released even if it fails.
    @Suppress("unused")
    suspend fun withPermit(): DecodedImage? {
        // This waits until a permit is free. It sits outside the try, so a wait that is cancelled
        // never releases a permit it did not get.
        semaphore.acquire()
        try {
            return withContext(EmptyCoroutineContext) { decodeImage() }
        } finally {
            semaphore.release()
        }
    }
}
