/*
 * Supplier over an xj target with nineteen outcomes, each the result of a different static xj
 * method. Modes 0 and 1 map to a and b, modes 2 to 9 to l through s, modes 10 to 17 to c through
 * j, and the rest to k.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.xj;

public final class XjSupplier implements a_2 {
    public final int mode;
    public final xj target;

    public XjSupplier(xj target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return xj.a(this.target);
            case 1:
                return xj.b(this.target);
            case 2:
                return xj.l(this.target);
            case 3:
                return xj.m(this.target);
            case 4:
                return xj.n(this.target);
            case 5:
                return xj.o(this.target);
            case 6:
                return xj.p(this.target);
            case 7:
                return xj.q(this.target);
            case 8:
                return xj.r(this.target);
            case 9:
                return xj.s(this.target);
            case 10:
                return xj.c(this.target);
            case 11:
                return xj.d(this.target);
            case 12:
                return xj.e(this.target);
            case 13:
                return xj.f(this.target);
            case 14:
                return xj.g(this.target);
            case 15:
                return xj.h(this.target);
            case 16:
                return xj.i(this.target);
            case 17:
                return xj.j(this.target);
            // Mode 18 and every value outside 0 to 17 return xj.k, so a mistyped mode yields k's
            // value rather than failing.
            default:
                return xj.k(this.target);
        }
    }
}
