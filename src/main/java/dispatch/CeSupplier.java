/*
 * Zero-argument supplier that returns the result of one of eight static Ce methods applied to the
 * stored target. The mode is fixed at construction, so one Ce can back several suppliers that each
 * return a different value.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.Ce;

public final class CeSupplier implements a_2 {
    public final int mode;
    public final Ce target;

    public CeSupplier(Ce target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ce.g(this.target);
            case 1:
                return Ce.c(this.target);
            case 2:
                return Ce.e(this.target);
            case 3:
                return Ce.h(this.target);
            case 4:
                return Ce.b(this.target);
            case 5:
                return Ce.a(this.target);
            case 6:
                return Ce.f(this.target);
            // Mode 7 and any value outside 0 to 6 return Ce.d.
            default:
                return Ce.d(this.target);
        }
    }
}
