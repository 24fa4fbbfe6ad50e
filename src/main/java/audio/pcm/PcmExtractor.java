/*
 * Streams raw PCM bytes from an ExtractorInput into a TrackOutput and timestamps them. init
 * publishes a PcmSeekMap and the track Format. reset sets the time base and clears the counters.
 * readSamples then buffers up to maxInputSize bytes per call and commits only whole frames as one
 * sample. Any partial frame stays pending for the next call.
 */
package audio.pcm;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.mediacodec.i;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class PcmExtractor
implements PcmReader {

   public final Format format;
    public final i frameSpec;
   public final ExtractorOutput extractorOutput;
   public long position;
   public int bytesWritten;
   public final int maxInputSize;
   public long samplesWritten;

  public final TrackOutput trackOutput;

  public PcmExtractor(ExtractorOutput extractorOutput, TrackOutput trackOutput,
                      i mpegAudioFrameSpec, String mimeType,
                      int pcmEncoding) throws ParserException {

    this.extractorOutput = extractorOutput;
    this.trackOutput = trackOutput;
    this.frameSpec = mpegAudioFrameSpec;
    int sampleRateHertz = mpegAudioFrameSpec.b;
    int channelCount = mpegAudioFrameSpec.a;
    // For example, spec.d 16 with 2 channels gives 16 * 2 / 8 = 4 bytes per frame.
    int bytesPerFrame = mpegAudioFrameSpec.d * channelCount / 8;
    // The block size c must equal this product exactly, or a malformed-container ParserException
    // is thrown and no Format is built.
    if (mpegAudioFrameSpec.c != bytesPerFrame) {
      throw ParserException.createForMalformedContainer("Expected block size: " + bytesPerFrame + "; got: " +
              mpegAudioFrameSpec.c, null);
    } else {
      int bytesPerSecond = sampleRateHertz * bytesPerFrame;
      // Average and peak bitrate get the same value, since every second holds the same number of
      // bytes.
      int bitrate = bytesPerSecond * 8;
      // maxInputSize is one tenth of a second of bytes, but never less than one frame. At 44100 Hz
      // with 4-byte frames, 176400 / 10 gives max(4, 17640) = 17640.
      this.maxInputSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
        this.format = new Format.Builder().setSampleMimeType(mimeType).setAverageBitrate(
                bitrate).setPeakBitrate(bitrate).
                          setMaxInputSize(this.maxInputSize).setChannelCount(channelCount).
                setSampleRate(sampleRateHertz).setPcmEncoding(pcmEncoding).build();
    }
  }

  @Override
  public final boolean readSamples(ExtractorInput extractorInput, long bytesLeft) throws IOException {
    // Copies until the caller's byte budget runs out or the pending bytes reach maxInputSize.
    while(bytesLeft > 0L && this.bytesWritten < this.maxInputSize) {
      // The min keeps the request within the room left in the buffer, which is at most
      // maxInputSize and so fits an int.
      int bytesToRead = (int)Math.min((long)(this.maxInputSize - this.bytesWritten), bytesLeft);
      // With allowEndOfInput true, sampleData returns -1 at end of input. Zeroing bytesLeft then
      // ends the loop and makes the call report done.
      int bytesRead = this.trackOutput.sampleData(extractorInput, bytesToRead, true);
      if (bytesRead == -1) {
        bytesLeft = 0L;
      } else {
        this.bytesWritten += bytesRead;
        bytesLeft -= (long)bytesRead;
      }
    }

    i spec_ = this.frameSpec;
    int frameBytes = spec_.c;
    // Only whole frames are committed. For example, 17642 pending bytes with 4-byte frames give
    // 4410 frames (17640 bytes) and leave 2 bytes pending.
    int numFrames = this.bytesWritten / frameBytes;
    if (numFrames > 0) {
      // The time comes from frames already written, scaled by 1000000 / spec.b. At b 44100, 44100
      // frames give 1000000 us.
      long durationUs = Util.scaleLargeTimestamp(
              this.samplesWritten, (long)1000000, (long)spec_.b);
      long presentationTimeUs = this.position + durationUs;
        int bytesToWrite = numFrames * frameBytes;
        this.bytesWritten -= bytesToWrite;
      // The offset is the leftover byte count. Those bytes have already been passed to the track
      // but belong to the next sample, so this sample ends before them. Flag 1 is the key-frame
      // flag.
      this.trackOutput.sampleMetadata(presentationTimeUs, 1, bytesToWrite, this.bytesWritten, null);
      this.samplesWritten += (long)numFrames;
    }

    // Returns true once the budget is used or input has ended. False means the buffer filled first
    // and the caller should call again.
    return bytesLeft <= 0L;
  }

   @Override
   public final void init(int dataStartPosition, long dataEndPosition) {
    // The seek map is published with bytesPerFrame fixed at 1, and the track format is declared
    // after it.
    PcmSeekMap pcmSeekMap = new PcmSeekMap(this.frameSpec, 1, dataStartPosition, dataEndPosition);
    this.extractorOutput.seekMap(pcmSeekMap);
    this.trackOutput.format(this.format);
  }

  @Override
  public final void reset(long initialPosition) {
    // position is the time base added to every sample's time. Both counters restart so timing
    // counts from this value.
    this.position = initialPosition;
    this.bytesWritten = 0;
    this.samplesWritten = 0L;
  }
}
