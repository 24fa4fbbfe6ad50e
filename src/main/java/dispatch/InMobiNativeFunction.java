/*
 * One-argument function bound to a Pc target: invoke casts its argument to InMobiNative and
 * returns what one of eight static Pc methods gives for the target and that ad, chosen by mode.
 */
package dispatch;

import cg.l;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Pc;

public final class InMobiNativeFunction implements l {
    public final int mode;
    public final Pc target;

    public InMobiNativeFunction(Pc target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before any Pc method, so a non-InMobiNative argument throws
        // ClassCastException in every mode; a null argument passes the cast.
        switch (this.mode) {
            case 0:
                return Pc.c(this.target, (InMobiNative) obj);
            case 1:
                return Pc.h(this.target, (InMobiNative) obj);
            case 2:
                return Pc.b(this.target, (InMobiNative) obj);
            case 3:
                return Pc.f(this.target, (InMobiNative) obj);
            case 4:
                return Pc.e(this.target, (InMobiNative) obj);
            case 5:
                return Pc.d(this.target, (InMobiNative) obj);
            case 6:
                return Pc.a(this.target, (InMobiNative) obj);
            default:
                return Pc.g(this.target, (InMobiNative) obj);
        }
    }
}
