/*
 * Provides a MonotonicFrameClock whose mode is fixed by the constructor used. The secondary
 * constructors set a to 0 or 1 and fill b and c with the matching objects. Those are a wrapped
 * clock and a new Latch, or a Choreographer and a shared FrameCallbackState. The casts in
 * withFrameNanos rely on that pairing.
 */
package androidx.compose.runtime

import android.view.Choreographer
import frames.FrameCallbackState
import frames.OnFrameCallback
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [MonotonicFrameClock] with two modes: mode 0 waits until a [Latch] is open and then asks the
 * wrapped clock for a frame, mode 1 posts the frame callback to a [Choreographer].
 */
class h1 private constructor(
    val a: Int,
    val b: Any,
    val c: Any,
) : MonotonicFrameClock {

    constructor(b: MonotonicFrameClock) : this(0, b, Latch())

    constructor(b: Choreographer, c: FrameCallbackState) : this(1, b, c)

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        when (a) {
            0 -> {
                val latch = c as Latch
                // An open latch lets the wrapped clock be asked at once; otherwise the coroutine
                // parks in latch.awaiters until something resumes it.
                if (!latch.isOpen) {
                    // Await for the latch to open before we actually ask for a frame
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(latch.lock) {
                            latch.awaiters.add(cont)
                        }

                        // Removing on cancellation keeps a cancelled continuation out of awaiters.
                        cont.invokeOnCancellation {
                            synchronized(latch.lock) {
                                latch.awaiters.remove(cont)
                            }
                        }
                    }
                }

                return (b as MonotonicFrameClock).withFrameNanos(onFrame)
            }
            else -> {
                val callbackState = c as FrameCallbackState
                val choreographer = b as Choreographer
                return suspendCancellableCoroutine { cont ->
                    val callback = OnFrameCallback(cont, this@h1, onFrame)
                    // When the state belongs to this choreographer, callbacks share one
                    // dispatchCallback. For example, three requests before the next frame add
                    // three pending callbacks, but only the first, seeing frameScheduled false,
                    // posts dispatchCallback.
                    if (callbackState.choreographer == choreographer) {
                        // Queue on the shared frame dispatch and schedule it once
                        synchronized(callbackState.lock) {
                            callbackState.pendingCallbacks.add(callback)
                            if (!callbackState.frameScheduled) {
                                callbackState.frameScheduled = true
                                callbackState.choreographer.postFrameCallback(callbackState.dispatchCallback)
                            }
                        }
                        cont.invokeOnCancellation { callbackState.removeFrameCallback(callback) }
                    } else {
                        // A different choreographer gets the callback posted directly, and
                        // cancellation removes it from that choreographer.
                        choreographer.postFrameCallback(callback)
                        cont.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
                    }
                }
            }
        }
    }
}
