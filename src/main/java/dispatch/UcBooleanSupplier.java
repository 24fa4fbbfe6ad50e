/*
 * Supplier that computes a boolean from the stored Uc with one of four static a methods, each in a
 * different class chosen by mode, and returns it boxed. The four calls share only the Uc argument,
 * so the mode decides which class is asked.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.Gc;
import com.inmobi.media.R5;
import com.inmobi.media.Uc;
import com.inmobi.media.c3_2;
import com.inmobi.media.sj;

public final class UcBooleanSupplier implements a_2 {
    public final int mode;
    public final Uc target;

    public UcBooleanSupplier(Uc target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (this.mode) {
            case 0:
                result = Gc.a(this.target);
                break;
            case 1:
                result = R5.a(this.target);
                break;
            case 2:
                result = c3_2.a(this.target);
                break;
            default:
                result = sj.a(this.target);
                break;
        }
        // Boolean.valueOf returns the shared TRUE or FALSE object, so no new box is made per call.
        return Boolean.valueOf(result);
    }
}
