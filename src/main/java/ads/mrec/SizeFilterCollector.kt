/*
 * Wraps a downstream FlowCollector and, on each emit, applies one rule picked by index: it either
 * forwards the value unchanged, drops it, or converts it first. Index 0 filters ad events by their
 * ad, 1 keeps only load results, 2 forwards only while the coroutine is active, and 3 drops nulls.
 * Index 4 turns Compose Size values into Size2 pixel sizes, 5 does the same for Constraints, and
 * any other index keeps only true. Dropped values emit nothing downstream.
 */
package ads.mrec

import ad.data.AdLoadFailed
import ad.data.AdLoaded
import app.imagesize.PixelDimension
import app.imagesize.Size2
import app.imagesize.UndefinedDimension
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * index selects the branch in emit and never changes, so one instance applies one rule to every
 * value it receives.
 */
class SizeFilterCollector(
    val downstream: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException for a value that is not an AdEvent rather
                // than dropping it.
                val holder = value as ad.data.AdEvent
                // Holders whose ad differs from the exit dialog's MREC ad are dropped.
                if (holder.ad == app.ads.ConsentGate.mrecAd()) {
                    downstream.emit(value)
                }
            }
            1 -> {
                if (value is AdLoaded || value is AdLoadFailed) {
                    downstream.emit(value)
                }
            }
            2 -> {
                // ensureActive throws CancellationException once the collecting coroutine is
                // cancelled, so values arriving after cancellation are not forwarded.
                currentCoroutineContext().ensureActive()
                downstream.emit(value)
            }
            3 -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }
            4 -> {
                val size = value as Size
                // Unspecified is checked first because its components are NaN, which would fail
                // the half-pixel test and give null. Example: Size(120.4f, 50.6f) rounds to 120 by
                // 51 px, Size(0.3f, 100f) gives null, and an infinite width passes the test but
                // becomes UNDEFINED.
                val pxSizeResult =
                    if (size == Size.Unspecified) {
                        // An unspecified size maps to [Size2.UNDEFINED_SIZE] instead of null
                        Size2.UNDEFINED_SIZE
                    } else if (size.width >= 0.5 && size.height >= 0.5) {
                        val pxWidth = size.width
                            .takeIf { !it.isInfinite() && !it.isNaN() } // Handle infinite and NaN values
                            ?.roundToInt()
                            ?.let(::PixelDimension)
                            ?: UndefinedDimension.UNDEFINED
                        val pxHeight = size.height
                            .takeIf { !it.isInfinite() && !it.isNaN() } // Handle infinite and NaN values
                            ?.roundToInt()
                            ?.let(::PixelDimension)
                            ?: UndefinedDimension.UNDEFINED

                        Size2(pxWidth, pxHeight)
                    } else {
                        // Sizes below half a pixel are not emitted
                        null
                    }

                if (pxSizeResult != null) {
                    downstream.emit(pxSizeResult)
                }
            }
            5 -> {
                val constraints = value as Constraints
                val pxSizeResult =
                    if (constraints.maxWidth == 0 || constraints.maxHeight == 0) {
                        // Zero constraints are not emitted
                        null
                    } else {
                        // Unbounded axes report Constraints.Infinity as their maximum, so maxWidth
                        // 300 with an unbounded height gives Size2(PixelDimension(300),
                        // UNDEFINED).
                        val pxWidth =
                            if (constraints.hasBoundedWidth) {
                                PixelDimension(constraints.maxWidth)
                            } else {
                                UndefinedDimension.UNDEFINED
                            }
                        val pxHeight =
                            if (constraints.hasBoundedHeight) {
                                PixelDimension(constraints.maxHeight)
                            } else {
                                UndefinedDimension.UNDEFINED
                            }

                        Size2(pxWidth, pxHeight)
                    }

                if (pxSizeResult != null) {
                    downstream.emit(pxSizeResult)
                }
            }

            else -> {
                // Only true is forwarded, and a value that is not a Boolean fails the cast.
                val isVisible = value as Boolean
                if (isVisible) {
                    downstream.emit(value)
                }
            }
        }
    }
}
