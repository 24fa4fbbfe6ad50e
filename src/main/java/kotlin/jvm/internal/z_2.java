/*
 * Two-receiver property reference fixed to the name "dataStore" with flags 0. Its get passes both
 * receivers, in order, to the reflected getter.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KProperty2;

public final class z_2 extends y_2 {
    public z_2(Class owner, String signature) {
        super(c_2.NO_RECEIVER, owner, "dataStore", signature, 0);
    }

    @Override
    public final Object get(Object receiver1, Object receiver2) {
        KProperty2.Getter getter = getGetter();
        return getter.call(new Object[]{receiver1, receiver2});
    }
}
