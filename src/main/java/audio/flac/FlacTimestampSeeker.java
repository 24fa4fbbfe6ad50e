/*
 * Serves ExoPlayer's binary search by finding FLAC frame headers near a probe position and reading
 * their sample numbers. readSampleNumber scans byte by byte with FlacFrameReader into the shared
 * sampleNumberHolder. searchForTimestamp reads two successive headers and places the target
 * between them, before them or after them.
 */
package audio.flac;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import java.io.IOException;

public final class FlacTimestampSeeker implements BinarySearchSeeker.TimestampSeeker {
	public final FlacFrameReader.SampleNumberHolder sampleNumberHolder;
	public final int frameStartMarker;
	public final FlacStreamMetadata streamMetadata;

	public FlacTimestampSeeker(int frameStartMarker, FlacStreamMetadata streamMetadata) {
		this.streamMetadata = streamMetadata;
		this.frameStartMarker = frameStartMarker;
		this.sampleNumberHolder = new FlacFrameReader.SampleNumberHolder();
	}

	public final long readSampleNumber(ExtractorInput input) throws IOException {
		// Stops 6 bytes before the end of input. Reaching that point moves the peek position to
		// the end and returns totalSamples instead of a header's number.
		while(input.getPeekPosition() < input.getLength() - 6L && !FlacFrameReader.checkFrameHeaderFromPeek(input, this.streamMetadata, this.frameStartMarker, this.sampleNumberHolder)) {
			input.advancePeekPosition(1);
		}

		if(input.getPeekPosition() >= input.getLength() - 6L) {
			input.advancePeekPosition((int)(input.getLength() - input.getPeekPosition()));
			return this.streamMetadata.totalSamples;
		} else {
			return this.sampleNumberHolder.sampleNumber;
		}
	}

	@Override
	public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetSampleNumber) throws IOException {
		long currentPosition  = input.getPosition();
		long previousSampleNumber = this.readSampleNumber(input);
		long previousPosition = input.getPeekPosition();
		// Moves past the first header by the larger of 6 bytes and minFrameSize before scanning
		// for the next header.
		input.advancePeekPosition(Math.max(6, this.streamMetadata.minFrameSize));
		long samplePosition = this.readSampleNumber(input);
		long sampleEnd  = input.getPeekPosition();
		// Example: headers at samples 4096 and 8192 with target 5000 give the first header's
		// position. If the second header is still at or below the target, the result is
		// underestimated; otherwise it is overestimated from the starting position.
		return previousSampleNumber <= targetSampleNumber && samplePosition > targetSampleNumber ? BinarySearchSeeker.TimestampSearchResult.targetFoundResult(previousPosition) : (samplePosition <= targetSampleNumber ? BinarySearchSeeker.TimestampSearchResult.underestimatedResult(samplePosition, sampleEnd) : BinarySearchSeeker.TimestampSearchResult.overestimatedResult(previousSampleNumber, currentPosition));
	}
}
