/*
 * Media-player buffering listener: each progress update goes to dn.a with the stored target, the
 * player and the buffered percentage, unchanged.
 */
package dispatch;

import android.media.MediaPlayer;

import com.inmobi.media.dn;
import com.inmobi.media.t9_2;
import com.inmobi.media.u9_2;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final t9_2 target;

    public BufferingListener(u9_2 target) {
        this.target = target;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        dn.a(this.target, mediaPlayer, percent);
    }
}
