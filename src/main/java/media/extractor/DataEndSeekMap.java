/*
 * Seek map that also reports where data ends and maps byte positions to times.
 */
package media.extractor;

import com.google.android.exoplayer2.extractor.SeekMap;

public interface DataEndSeekMap extends SeekMap {
    long getDataEndPosition();

    long getTimeUsAtPosition(long position);
}
