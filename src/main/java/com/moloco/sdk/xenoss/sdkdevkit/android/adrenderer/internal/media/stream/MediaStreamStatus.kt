/*
 * Models the download state of a streamed media file: in progress with byte counts, finished with
 * its file, or failed with a cause.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaStreamError
import java.io.File

sealed class MediaStreamStatus {
    data class InProgress(
        val file: File,
        val progress: Progress
    ) : MediaStreamStatus()

    /**
     * Not a status on its own; InProgress wraps it, and both counts are 0 when a new file begins.
     */
    data class Progress(
        val bytesDownloaded: Long,
        val totalBytes: Long
    )

    data class Complete(
        val file: File
    ) : MediaStreamStatus()

    data class Failure(
        val failure: MediaStreamError.Result.Cause
    ) : MediaStreamStatus()
}
