/*
 * Turns push-style media stream updates into a Flow. Each update method records the latest status,
 * then forwards it through a callback that exists only while streamStatusFlow is being collected.
 * status can be read at any time, but the flow emits only updates made after collection starts.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MediaStreamListenerFlow(initialStatus: MediaStreamStatus) : MediaStreamListener {

    override var status: MediaStreamStatus = initialStatus
        private set

    private var onFileChanged: ((File) -> Unit)? = null
    private var onProgressChanged: ((File, MediaStreamStatus.Progress) -> Unit)? = null
    private var onComplete: ((MediaStreamStatus.Complete) -> Unit)? = null
    private var onFailure: ((MediaStreamStatus.Failure) -> Unit)? = null

    /**
     * Cold flow: each collection reassigns all four callbacks, so updates go to the most recent
     * collector, and trySend never suspends, so the update methods can call it from plain code.
     */
    val streamStatusFlow: Flow<MediaStreamStatus> = callbackFlow {
        // A new file restarts progress at 0 of 0 bytes, the same status that updateFile stores.
        onFileChanged = { file ->
            trySend(MediaStreamStatus.InProgress(file, MediaStreamStatus.Progress(0, 0)))
        }
        onProgressChanged = { file, progress ->
            trySend(MediaStreamStatus.InProgress(file, progress))
        }
        onComplete = { complete ->
            trySend(complete)
        }
        onFailure = { failure ->
            trySend(failure)
        }

        // unregister callbacks when flow collection is stopped
        awaitClose {
            onFileChanged = null
            onProgressChanged = null
            onComplete = null
            onFailure = null
        }
    }

    override fun updateFile(file: File) {
        status = MediaStreamStatus.InProgress(file, MediaStreamStatus.Progress(0, 0))
        onFileChanged?.invoke(file)
    }

    override fun updateProgress(file: File, progress: MediaStreamStatus.Progress) {
        status = MediaStreamStatus.InProgress(file, progress)
        onProgressChanged?.invoke(file, progress)
    }

    /**
     * Complete and Failure are passed through as given; neither closes the flow, so collection
     * keeps running.
     */
    override fun updateComplete(complete: MediaStreamStatus.Complete) {
        status = complete
        onComplete?.invoke(complete)
    }

    override fun updateFailure(failure: MediaStreamStatus.Failure) {
        status = failure
        onFailure?.invoke(failure)
    }
}
