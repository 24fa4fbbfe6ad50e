/*
 * Video-size listener whose target is cast according to the mode: mode 0 treats it as ce_2 and
 * forwards the player, width and height to ce_2.a, and any other mode sends them to pc_2.a. A
 * target of the wrong class fails with ClassCastException on the first size change.
 */
package dispatch;

import android.media.MediaPlayer;

import com.inmobi.media.ce_2;
import com.inmobi.media.pc_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int mode;
    public final Object target;

    public VideoSizeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        switch (this.mode) {
            case 0:
                ce_2.a((ce_2) this.target, mp, width, height);
                return;
            default:
                pc_2.a((pc_2) this.target, mp, width, height);
                return;
        }
    }
}
