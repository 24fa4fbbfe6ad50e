/*
 * The steps for reading a PCM data region: init with its byte bounds, reset with a start position,
 * then readSamples with the bytes still to read until it returns true.
 */
package audio.pcm;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface PcmReader {

    boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException;

    void reset(long position);

    void init(int dataStartPosition, long dataEndPosition);
}
