/*
 * Peeks an 8-byte chunk header without moving the input's read position. The chunk id is read as a
 * 4-byte big-endian int, and the size as a 4-byte unsigned little-endian value.
 */
package audio.pcm;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class ChunkHeader {

      public final int chunkId;

      public final long chunkSize;


      public ChunkHeader(int id, long size) {
        this.chunkId = id;
        this.chunkSize = size;
      }


  public static ChunkHeader readHeader(ExtractorInput input,
                                       ParsableByteArray buffer)
            throws IOException {

    byte[] data = buffer.getData();
    // peekFully leaves the read position unchanged, so the caller must skip the header itself. The
    // buffer's array must hold at least 8 bytes.
    input.peekFully(data, 0, 8);
    buffer.setPosition(0);
    int chunkId = buffer.readInt();
    // The size is unsigned 32-bit, so it is held in a long, which keeps values above
    // Integer.MAX_VALUE positive.
    long chunkSize = buffer.readLittleEndianUnsignedInt();
    return new ChunkHeader(chunkId, chunkSize);
  }
}
