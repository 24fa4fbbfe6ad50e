// AbortFlowException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calnotix

import ad.data.CustomAdType
import ad.data.AdDisplayFailed
import ad.data.AdDisplayed
import ad.data.AdHidden
import ad.data.AdUnit
import ad.data.BannerAd
import ad.data.AdEvent as BaseAdCache
import app.ads.AdPrefs
import ad.data.CoupangBannerAd
import androidx.core.content.edit
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.crash.CoupangAdLoader
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.internal.core.EventSender as SplunkEventSender
import com.google.android.gms.internal.ads.f7_2
import com.google.android.gms.internal.ads.fk_2
import com.google.android.gms.internal.ads.kj_2
import com.google.android.gms.internal.ads.vg_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.withContext

/**
 * Flow collector whose behaviour is chosen by [kind]; most kinds forward only
 * the values that match [context] to [delegate].
 */
class FlowFilterCollector(
    private val kind: Int,
    private val delegate: Any?,
    private val context: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes kind 13, which falls into the else branch, where the boolean ref makes sure START is
     * emitted at most once.
     */
    constructor(context: Ref.BooleanRef, delegate: FlowCollector<Any?>) : this(13, delegate, context)

    /**
     * Each branch casts value, delegate and context to the types its kind expects. A value or
     * context of the wrong type therefore throws ClassCastException; it is not skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 forwards an ad event only when its ad unit equals the view model's
                // adController. All other events are dropped without error.
                if ((value as BaseAdCache).ad == (context as AdRewardViewModel).adController) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                // Kind 1 emits the first FoldingFeature among the layout's display features.
                // Layouts with no folding feature emit nothing.
                val feature = (value as WindowLayoutInfo).displayFeatures
                    .firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (feature != null) {
                    (delegate as FlowCollector<Any?>).emit(feature)
                }
            }
            2 -> {
                // Kind 2 passes a count through once it reaches the configured batch size. For
                // example, with batchSize 10, a count of 9 is dropped, while 10 and 11 are
                // emitted.
                if ((value as Number).toInt() >= ((context as SplunkEventSender).config as SplunkConfig).batchSize) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            3 -> {
                val holder = context as vg_2
                // Kind 3 forwards an event whose ad unit equals either of two values taken from the
                // context.
                if ((value as BaseAdCache).ad == (holder.c as BannerAd) ||
                    value.ad == (holder.d as CoupangBannerAd)
                ) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> {
                if ((value as BaseAdCache).ad == (context as AdUnit)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            5 -> {
                if ((value as BaseAdCache).ad == (context as CustomAdType)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            6 -> {
                if ((value as BaseAdCache).ad == (context as CustomAdType)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            7 -> {
                // Kinds 7 and 11 read different fields of the same context type, so one context
                // can back two separate filters.
                if ((value as BaseAdCache).ad == ((context as f7_2).a as AdUnit)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            8 -> {
                // Kind 8 completes two deferreds. The delegate completes when the ad is displayed
                // or fails. The context completes when the ad fails or is hidden, so a failure
                // releases both waiters.
                if (value as BaseAdCache is AdDisplayed) {
                    // The display is recorded before the deferred completes, so code that resumes
                    // on it sees the record already made.
                    AdPrefs.incrementInterstitialDismissCount()
                    (delegate as CompletableDeferred<Unit>).complete(Unit)
                } else if (value as BaseAdCache is AdDisplayFailed) {
                    (delegate as CompletableDeferred<Unit>).complete(Unit)
                    (context as CompletableDeferred<Unit>).complete(Unit)
                } else if (value as BaseAdCache is AdHidden) {
                    val sharedPreferences = AdPrefs.getPreferences()
                    sharedPreferences.edit {
                        // Stores the dismissal time, in epoch milliseconds. The edit extension
                        // applies the change asynchronously by default.
                        putLong("ad_intro_dismissed_key", System.currentTimeMillis())
                    }
                    (context as CompletableDeferred<Unit>).complete(Unit)
                }
            }
            9 -> {
                if ((value as BaseAdCache).ad == ((context as fk_2).b as AdUnit)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            10 -> {
                // Kind 10 runs the loader on the main dispatcher and suspends this emit until the
                // loader returns.
                withContext(Dispatchers.Main) {
                    (CoupangAdLoader(value as BaseAdCache, delegate as f7_2, context as kj_2, null, 1) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?).invoke(this)
                }
            }
            11 -> {
                if ((value as BaseAdCache).ad == ((context as f7_2).e as AdUnit)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            12 -> {
                // Kind 12 is a first-match search. When the predicate accepts a value, the value
                // is kept in the ref and collection stops.
                if ((delegate as suspend (Any?) -> Boolean).invoke(value)) {
                    (context as Ref.ObjectRef<Any?>).element = value
                    // Passing this collector as owner lets the code that catches the exception
                    // tell its own abort apart from others.
                    throw AbortFlowException(this)
                }
            }
            else -> {
                // The else branch handles kind 13. On the first positive count it sets the flag
                // and emits START. Later counts, and counts of zero or below, emit nothing. For
                // example, counts 0, 1, 2 yield a single START at 1.
                if ((value as Number).toInt() > 0 && !(context as Ref.BooleanRef).element) {
                    (context as Ref.BooleanRef).element = true
                    (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
                }
            }
        }
    }
}
