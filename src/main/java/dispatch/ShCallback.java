/*
 * Function that passes its argument with the stored sh_2 to one of two sh_2.a overloads. Mode 0
 * casts the argument to fh_2 and any other mode casts it to nh, so the mode must match the
 * argument's type.
 */
package dispatch;

import cg.l;

import com.inmobi.media.fh_2;
import com.inmobi.media.nh;
import com.inmobi.media.sh_2;

public final class ShCallback implements l {
    public final int mode;
    public final sh_2 target;

    public ShCallback(sh_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return sh_2.a(this.target, (fh_2) obj);
            default:
                return sh_2.a(this.target, (nh) obj);
        }
    }
}
