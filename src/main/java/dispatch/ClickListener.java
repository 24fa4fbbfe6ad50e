/*
 * Click listener that hands the stored callback and the clicked view to one of eight static dh_2
 * methods picked by mode. The listener itself never invokes the callback; it only passes it along
 * with the view.
 */
package dispatch;

import android.view.View;

import cg.l;

import com.inmobi.media.dh_2;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final l callback;

    /**
     * Unlike most classes here, the mode comes first in the argument list, ahead of the callback.
     */
    public ClickListener(int mode, l function1) {
        this.mode = mode;
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                dh_2.a(this.callback, view);
                return;
            case 1:
                dh_2.b(this.callback, view);
                return;
            case 2:
                dh_2.c(this.callback, view);
                return;
            case 3:
                dh_2.d(this.callback, view);
                return;
            case 4:
                dh_2.e(this.callback, view);
                return;
            case 5:
                dh_2.f(this.callback, view);
                return;
            case 6:
                dh_2.g(this.callback, view);
                return;
            // Mode 7 and every value outside 0 to 6 go to dh_2.h.
            default:
                dh_2.h(this.callback, view);
                return;
        }
    }
}
