/*
 * Forwards only ad events whose ad equals target, so one ad's events can be singled out from a
 * shared stream.
 */
package app.fileselect

import ad.data.AdEvent
import ad.data.NativeAd
import kotlinx.coroutines.flow.FlowCollector

class ValueMatchCollector(
    private val downstream: FlowCollector<Any?>,
    private val target: NativeAd,
    private val mode: Int
) : FlowCollector<Any?> {
    // Every mode applies the same filter.
    override suspend fun emit(value: Any?) {
        // A value that is not an AdEvent throws here.
        if ((value as AdEvent).getAd() == target) {
            downstream.emit(value)
        }
    }
}
