/*
 * Gates a flow by a fixed mode. Mode 0 forwards values that are themselves true, mode 1 forwards
 * events whose ad equals the consent gate's ad, mode 2 forwards load results, and any other mode
 * forwards clicks.
 */
package app.fileselect

import ad.data.AdClicked
import ad.data.AdEvent
import ad.data.AdLoadFailed
import ad.data.AdLoaded
import app.ads.ConsentGate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values accepted by the filter that [mode] selects.
 */
class ResultFilterCollector(
    private val delegate: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val accepted = when (mode) {
            // Modes 0 and 1 cast, so a value of another type throws ClassCastException out of
            // emit.
            0 -> value as Boolean
            1 -> (value as AdEvent).getAd() == ConsentGate.gatedAd()
            2 -> value is AdLoaded || value is AdLoadFailed
            else -> value is AdClicked
        }
        if (accepted) {
            delegate.emit(value)
        }
    }
}
