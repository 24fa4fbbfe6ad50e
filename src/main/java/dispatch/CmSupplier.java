/*
 * Supplier bound to one cm target that returns the result of one of fifteen static cm methods,
 * chosen by the mode set at construction.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.cm;

public final class CmSupplier implements a_2 {
    public final int mode;
    public final cm target;

    public CmSupplier(cm target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The mode-to-method order is not alphabetical (mode 0 calls e, mode 10 calls a), so check
        // this table before reusing a mode number.
        switch (this.mode) {
            case 0:
                return cm.e(this.target);
            case 1:
                return cm.b(this.target);
            case 2:
                return cm.j(this.target);
            case 3:
                return cm.n(this.target);
            case 4:
                return cm.c(this.target);
            case 5:
                return cm.k(this.target);
            case 6:
                return cm.o(this.target);
            case 7:
                return cm.l(this.target);
            case 8:
                return cm.m(this.target);
            case 9:
                return cm.i(this.target);
            case 10:
                return cm.a(this.target);
            case 11:
                return cm.f(this.target);
            case 12:
                return cm.d(this.target);
            case 13:
                return cm.g(this.target);
            // Mode 14 and any value outside 0 to 13 return cm.h.
            default:
                return cm.h(this.target);
        }
    }
}
