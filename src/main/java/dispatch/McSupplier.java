/*
 * Supplier that returns Mc.b of the stored target for mode 0 and Mc.a for any other mode, the
 * reverse of the letter order.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.Mc;

public final class McSupplier implements a_2 {
    public final int mode;
    public final Mc target;

    public McSupplier(Mc target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Mc.b(this.target);
            default:
                return Mc.a(this.target);
        }
    }
}
