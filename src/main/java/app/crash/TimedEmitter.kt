/*
 * Runs one timed action on an untyped payload, chosen by caseIndex: 0 emits a loaded event with
 * the timestamp, 1 hands the timestamp to a TaskHolder's task, and other values wait, then invoke
 * the repository.
 */
package app.crash

import ad.data.AdLoaded
import ad.data.EstAdMetaData
import ad.data.AdUnit
import app.ads.AdLoadState
import kotlinx.coroutines.delay
import region.CountryInfo
import tasks.TaskHolder

class TimedEmitter(
    private val payload: Any,
    private val timestamp: Long,
    private val caseIndex: Int,
) {
    /**
     * Fixes caseIndex to 2, so this form always runs the delayed check.
     */
    constructor(timestamp: Long, state: AdLoadState) : this(state, timestamp, 2)

    suspend fun emitTimed() {
        when (caseIndex) {
            0 -> {
                val source = payload as AdUnit
                CoupangBannerAdManager.events.emit(AdLoaded(source, EstAdMetaData(timestamp, CountryInfo.getCountryCode())))
            }
            1 -> {
                val task = (payload as TaskHolder).task
                task.handle(timestamp)
            }
            else -> {
                val state = payload as AdLoadState
                delay(timestamp)
                // Rechecked after the delay so the repository is not invoked once loading has
                // ended.
                if (state.loading) {
                    state.repository.invoke()
                }
            }
        }
    }
}
