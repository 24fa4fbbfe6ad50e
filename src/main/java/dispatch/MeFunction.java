/*
 * Function that unboxes its Boolean argument and passes it with the stored Me target to Me.a for
 * mode 0, or to Me.b otherwise. A null argument throws NullPointerException at unboxing.
 */
package dispatch;

import cg.l;

import com.inmobi.media.Me;

public final class MeFunction implements l {
    public final int mode;
    public final Me target;

    public MeFunction(Me target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Me.a(this.target, ((Boolean) obj).booleanValue());
            default:
                return Me.b(this.target, ((Boolean) obj).booleanValue());
        }
    }
}
