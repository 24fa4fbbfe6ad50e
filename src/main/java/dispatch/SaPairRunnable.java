/*
 * Runnable that holds an sa target and an AdMetaInfo, and calls sa.a with both for mode 0 or sa.b
 * for any other mode. The meta info is captured at construction, so run sees that reference even
 * if it executes later.
 */
package dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.sa;

public final class SaPairRunnable implements Runnable {
    public final int mode;
    public final sa target;
    public final AdMetaInfo metaInfo;

    public SaPairRunnable(sa saVar, AdMetaInfo adMetaInfo, int mode) {
        this.mode = mode;
        this.target = saVar;
        this.metaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                sa.a(this.target, this.metaInfo);
                return;
            default:
                sa.b(this.target, this.metaInfo);
                return;
        }
    }
}
