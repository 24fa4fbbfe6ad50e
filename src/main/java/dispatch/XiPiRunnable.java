/*
 * Runnable that captures four values and, on run, passes them together to wi.a for mode 0 or to
 * wi.b for any other mode.
 */
package dispatch;

import com.inmobi.media.Bo;
import com.inmobi.media.Qi;
import com.inmobi.media.pi;
import com.inmobi.media.wi;
import com.inmobi.media.xi;

public final class XiPiRunnable implements Runnable {
    public final int mode;
    public final Bo target;
    public final Qi impressionSeen;
    public final xi pingHandler;
    public final pi retrofitParams;

    /**
     * The four references are stored, not copied, so later changes to those objects are visible
     * when run executes.
     */
    public XiPiRunnable(Bo target, Qi impressionSeen, xi pingHandler, pi retrofitParams, int mode) {
        this.mode = mode;
        this.target = target;
        this.impressionSeen = impressionSeen;
        this.pingHandler = pingHandler;
        this.retrofitParams = retrofitParams;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                wi.a(this.target, this.impressionSeen, this.pingHandler, this.retrofitParams);
                return;
            default:
                wi.b(this.target, this.impressionSeen, this.pingHandler, this.retrofitParams);
                return;
        }
    }
}
