package flowops

import androidx.compose.ui.unit.Constraints
import app.imagesize.PixelDimension
import app.imagesize.Size2
import app.imagesize.UndefinedDimension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's merged flow operator. Kind 2 turns a layout's constraints into the image size to load
 * (app.imagesize.Size2):
 * a bounded side gives its maximum in pixels, an unbounded side stays undefined, and no size is
 * emitted before the first layout (null) or while either side is zero.
 */
class MappedFlow(@JvmField val upstream: Flow<*>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val constraints = value as Constraints? ?: return@collect
            if (constraints.maxWidth == 0 || constraints.maxHeight == 0) return@collect
            val width = if (constraints.hasBoundedWidth) PixelDimension(constraints.maxWidth) else UndefinedDimension.UNDEFINED
            val height = if (constraints.hasBoundedHeight) PixelDimension(constraints.maxHeight) else UndefinedDimension.UNDEFINED
            collector.emit(Size2(width, height))
        }
    }
}
