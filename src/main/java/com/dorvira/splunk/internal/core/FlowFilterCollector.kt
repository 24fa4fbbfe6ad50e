/*
 * Every kind but 6 and 10 either forwards the value to the delegate collector or drops it. Most
 * kinds cast the value to an ad holder and forward it only when its ad equals a field of target.
 * The other kinds keep their state in Ref holders passed in as target, so the creating code can
 * read the result after collection.
 */
package com.dorvira.splunk.internal.core

import ad.data.AdEvent as AdHolder
import ad.data.InterstitialAd2 as InterstitialAd
import ad.data.NativeAd
import app.ads2.AdManager
import app.tortedor.ui.ProxyCallback
import com.dorvira.splunk.api.SplunkConfig
import com.google.android.gms.internal.ads.f7_2
import com.google.android.gms.internal.ads.vg_2
import kotlinx.coroutines.CoroutineScope
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.withContext
import viewer.ViewerCleaner
import app.login.SocialLoginSuspendLambda

/** Passes values on to [delegate] in the way selected by [kind], mostly only when they match [target]. */
internal class FlowFilterCollector(
    private val kind: Int,
    private val delegate: Any?,
    private val target: Any?,
) : FlowCollector<Any?> {

    /**
     * Reorders the arguments into the primary order of kind, delegate, target.
     */
    constructor(target: Serializable, delegate: FlowCollector<Any?>, kind: Int) : this(kind, delegate, target)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Every count at or above the batch size passes, not just the first one to reach it.
            // With a batch size of 20, 19 is dropped while 20 and 25 are forwarded.
            0 -> if ((value as Number).toInt() >= ((target as EventSender).config as SplunkConfig).batchSize) (delegate as FlowCollector<Any?>).emit(value)
            1 -> {
                val flag = target as vg_2
                val holder = value as AdHolder
                // The ad may match either of the two fields of the flag object.
                if (holder.getAd() == flag.d || holder.getAd() == flag.c) (delegate as FlowCollector<Any?>).emit(value)
            }
            2 -> if ((value as AdHolder).getAd() == (target as AdManager).preferenceStore.interstitialUnit) (delegate as FlowCollector<Any?>).emit(value)
            3 -> if ((value as AdHolder).getAd() == (target as ViewerCleaner).adManager) (delegate as FlowCollector<Any?>).emit(value)
            4 -> if ((value as AdHolder).getAd() == (target as InterstitialAd)) (delegate as FlowCollector<Any?>).emit(value)
            5 -> if ((value as AdHolder).getAd() == (target as f7_2).a) (delegate as FlowCollector<Any?>).emit(value)
            6 -> {
                val holder = value as AdHolder
                // Forwards nothing to a collector; it runs the lambda on the main dispatcher and
                // suspends until it returns, with the delegate used as an f7_2.
                withContext(Dispatchers.Main, SocialLoginSuspendLambda(holder, delegate as f7_2, target as ProxyCallback, null, 2) as suspend CoroutineScope.() -> Any?)
            }
            7 -> if ((value as AdHolder).getAd() == (target as f7_2).a) (delegate as FlowCollector<Any?>).emit(value)
            8 -> try {
                (delegate as FlowCollector<Any?>).emit(value)
            } catch (t: Throwable) {
                (target as Ref.ObjectRef<Throwable?>).element = t
                throw t
            }
            9 -> {
                val skipped = target as Ref.IntRef
                // With the counter at 0, the first value only raises it to 1 and is dropped; every
                // later value is forwarded.
                if (skipped.element >= 1) (delegate as FlowCollector<Any?>).emit(value) else skipped.element++
            }
            10 -> emitStart((value as Number).toInt())
            11 -> if ((value as AdHolder).getAd() == (target as f7_2).a) (delegate as FlowCollector<Any?>).emit(value)
            else -> if ((value as AdHolder).getAd() == (target as NativeAd)) (delegate as FlowCollector<Any?>).emit(value)
        }
    }

    /** Emits [SharingCommand.START] once, on the first positive subscriber count. */
    suspend fun emitStart(i: Int) {
        // Zero and negative counts are ignored, and the flag stops repeats, so counts 0, 1, 2 emit
        // START once, at 1.
        if (i > 0) {
            val seen = target as Ref.BooleanRef
            if (!seen.element) {
                seen.element = true
                (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
