/*
 * Supplier that returns Ld.a of the stored target for mode 0 and Ld.b for any other mode.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.Ld;

public final class LdSupplier implements a_2 {
    public final int mode;
    public final Ld target;

    public LdSupplier(Ld target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ld.a(this.target);
            default:
                return Ld.b(this.target);
        }
    }
}
