/*
 * One function waits f7.b, cancels the Job in f7.d and reports a load timeout. The other collects
 * ad events through nested FlowFilterCollectors.
 */
package app.ads2

import ad.data.AdManager
import app.calnotix.FlowFilterCollector
import com.google.android.gms.internal.ads.f7_2
import com.google.android.gms.internal.ads.kj_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedAdCollectCoroutine(
    f7: f7_2,
    adListener: kj_2,
) {
    delay(f7.b)
    (f7.d as Job).cancel(null)
    // The job is cancelled before onLoadTimeout runs on the main thread.
    withContext(Dispatchers.Main) {
        onLoadTimeout(adListener)
    }
}

internal suspend fun adEventCollectCoroutine(
    f7: f7_2,
    adListener: kj_2,
) {
    // The mode 10 collector, built from f7 and the listener, is wrapped by a mode 11 collector.
    AdManager.eventChannel.collect(
        FlowFilterCollector(11, FlowFilterCollector(10, f7, adListener), f7)
    )
}
