/*
 * Maps times to byte offsets in a constant-rate PCM region of c-byte blocks that begins at
 * dataStart. Both duration and seek points are block counts times bytesPerFrame, scaled by 1000000
 * / b. Every time maps to a block, so the map is always seekable.
 */
package audio.pcm;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.mediacodec.i;
import com.google.android.exoplayer2.util.Util;

public final class PcmSeekMap implements SeekMap {

      public final i frameSpec;

      public final int bytesPerFrame;

      public final long dataStart;

      public final long totalFrames;

      public final long durationUs;


      public PcmSeekMap(i frameSpec, int bytesPerFrame, long dataStart, long size) {
        this.frameSpec = frameSpec;
        this.bytesPerFrame = bytesPerFrame;
        this.dataStart = dataStart;
        // Integer division drops any trailing partial block. For example, size 1004, dataStart 44
        // and c 4 give (1004 - 44) / 4 = 240 blocks.
        this.totalFrames = (size - dataStart) / (long)frameSpec.c;
        // With bytesPerFrame 1 and b 48000, 240 blocks give 240 * 1000000 / 48000 = 5000 us.
        this.durationUs = Util.scaleLargeTimestamp(this.totalFrames * (long)bytesPerFrame, (long)1000000,
            (long)frameSpec.b);
      }

      @Override
      public final long getDurationUs() {
        return this.durationUs;
      }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        i spec = this.frameSpec;
        long scaledTime = spec.b * timeUs;
        int bytesPerFrame = this.bytesPerFrame;
        // Integer division floors to the block at or before timeUs. For example, b 48000,
        // bytesPerFrame 1 and timeUs 2010 give 96480000 / 1000000 = block 96.
        long targetIndex = scaledTime / (bytesPerFrame * 1000000L);
        long lastIndex = this.totalFrames - 1L;
        // Requests before the start or past the end are clamped to the first or last block.
        long index = Util.constrainValue(targetIndex, 0L, lastIndex);
        int blockSize = spec.c;
        long dataStart = this.dataStart;
        // Block 96 starts at 96 * 1000000 / 48000 = 2000 us, and its byte offset is 4 * 96 +
        // dataStart.
        long seekTimeUs = Util.scaleLargeTimestamp(index * bytesPerFrame, 1000000L, spec.b);
        SeekPoint point = new SeekPoint(seekTimeUs, blockSize * index + dataStart);
        // Offer the following point too when the requested time lies between two points.
        if (seekTimeUs < timeUs && index != lastIndex) {
            // In the example, 2000 is before 2010, so block 97 at 2020 us is also offered, letting
            // the player pick the closer one.
            long nextIndex = index + 1L;
            long nextTimeUs = Util.scaleLargeTimestamp(nextIndex * bytesPerFrame, 1000000L, spec.b);
            SeekPoint nextPoint = new SeekPoint(nextTimeUs, blockSize * nextIndex + dataStart);
            return new SeekMap.SeekPoints(point, nextPoint);
        }
        return new SeekMap.SeekPoints(point);
    }
}
