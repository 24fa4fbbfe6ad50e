/*
 * Each constructor picks a mode by argument order, and invoke runs that mode's single action.
 */
package app.fileselect

import ad.data.AdEventBus
import ad.data.NativeAd
import app.nativead.NativeAdEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 collects the events of [ad]; mode 1 passes [ad] to the view model's action queue.
 */
class SessionSyncTask private constructor(
    private val mode: Int,
    private val viewModel: ItemListViewModel,
    private val ad: NativeAd
) {
    /**
     * Ad first, then view model, selects mode 0.
     */
    constructor(ad: NativeAd, viewModel: ItemListViewModel) : this(0, viewModel, ad)

    /**
     * View model first, then ad, selects mode 1.
     */
    constructor(viewModel: ItemListViewModel, ad: NativeAd) : this(1, viewModel, ad)

    suspend operator fun invoke(): Any? = when (mode) {
        0 -> {
            // Keeps suspending while the bus emits, handing each of this ad's events to onAdEvent;
            // it returns only if the flow completes.
            AdEventBus.events.collect(
                ValueMatchCollector(FlowCollector { event -> viewModel.onAdEvent(event) }, ad, 0)
            )
        }
        else -> viewModel.nativeAdActions.i(NativeAdEvent(ad))
    }
}
