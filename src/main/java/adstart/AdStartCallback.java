/*
 * One of the app's merged callbacks, run by AdInitializer.register once the ad layer is ready.
 * Kind 1 is the home screen's: its banner manager (a, a vg_2) loads the banner that fits the
 * sign-in state; b and c are the screen's error source and callback, which the screen also hands
 * to the manager.
 */
package adstart;

import com.google.android.gms.internal.ads.vg_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdStartCallback implements Function0<Unit> {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public AdStartCallback(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            ((vg_2) a).c();
        }
        return Unit.INSTANCE;
    }
}
