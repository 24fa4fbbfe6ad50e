/*
 * Constant-bitrate seek map whose data end is always reported as unknown; all other behaviour
 * comes from ExoPlayer's ConstantBitrateSeekMap.
 */
package media.extractor;

import com.google.android.exoplayer2.extractor.ConstantBitrateSeekMap;

public final class UnboundedBitrateSeekMap extends ConstantBitrateSeekMap implements DataEndSeekMap {
    /**
     * The arguments pass unchanged to the ConstantBitrateSeekMap constructor.
     */
    public UnboundedBitrateSeekMap(long j, long j2, int i, int i2, boolean z) {
        super(j, j2, i, i2, z);
    }

    // The end of the data is not known
    @Override
    public final long getDataEndPosition() {
        return -1;
    }
}
