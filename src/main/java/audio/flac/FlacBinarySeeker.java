/*
 * Adds nothing to ExoPlayer's BinarySearchSeeker: the constructor passes every argument through
 * unchanged, so seeking depends entirely on the converter and TimestampSeeker supplied.
 */
package audio.flac;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class FlacBinarySeeker extends BinarySearchSeeker {
	public FlacBinarySeeker(SeekTimestampConverter timestampConverter, TimestampSeeker timestampSeeker, long durationUs, long dataStartPosition, long dataEndPosition, long approxBytesPerFrame, long firstFramePosition, long frameDurationUs, int minimumSearchRange) {
		super(timestampConverter, timestampSeeker, durationUs, dataStartPosition, dataEndPosition, approxBytesPerFrame, firstFramePosition, frameDurationUs, minimumSearchRange);
	}
}
