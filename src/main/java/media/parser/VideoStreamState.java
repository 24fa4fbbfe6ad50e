/*
 * Per-stream state for reading NAL units into a TrackOutput held as the ValueStore holder: a
 * buffer preloaded with the NAL start code, a 4-byte buffer for a length prefix, and flags and
 * counters for config, keyframes, length size and frames.
 */
package media.parser;

import app.login.LoginRequestSuspendLambda;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class VideoStreamState extends ValueStore {

  public final ParsableByteArray startCodeBuffer;
  public final ParsableByteArray lengthBuffer;

  public boolean hasConfig;
  public boolean hasKeyframe;
  public int nalLengthSize;
  public int frameCount;

  public VideoStreamState(TrackOutput output) {
    super(output, 0);
    this.startCodeBuffer = new ParsableByteArray(NalUnitUtil.NAL_START_CODE);
    // Four bytes fit the longest NAL length prefix, so one buffer serves every nalLengthSize.
    this.lengthBuffer = new ParsableByteArray(4);
  }

  /**
   * A parser state is no use case: nothing runs it through ValueStore's compute.
   */
  @Override
  public Object compute(Object obj, LoginRequestSuspendLambda continuation) {
    throw new UnsupportedOperationException();
  }
}
