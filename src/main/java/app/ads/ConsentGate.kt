/*
 * Holds shared consent state and a wrapper that runs consent work, reporting exceptions other than
 * cancellation to ErrorReporter and returning null instead.
 */
package app.ads

import ads.cache.HiddenRoomsConfig
import app.report.ErrorReporter

object ConsentGate {
    /** Lazily created consent configuration. */
    fun getConfig(): HiddenRoomsConfig? = ConsentConfigHolder.config

    /** Cleared when refreshing consent info fails or is cancelled. */
    @Volatile
    var consentGranted: Boolean = false

    /** Runs [block]; a failure other than cancellation is reported under [label] and yields null. */
    suspend fun <T : Any?> runGated(label: String, block: suspend () -> T): T? = try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown before the general Exception catch, which would otherwise
        // swallow it.
        throw e
    } catch (e: Exception) {
        ErrorReporter.getInstance().log("ConsentGate $label failed")
        ErrorReporter.getInstance().recordException(e)
        null
    }
}
