/*
 * Read-only two-receiver property reference. Reflection queries cast getReflected() to KProperty2,
 * computeReflected returns g0_2.a.property2(this), and invoke hands both receivers to get in
 * order.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;

public abstract class y_2 extends a0_2 implements KProperty2 {
    public y_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final KCallable computeReflected() {
        KCallable callable = g0_2.a.property2(this);
        return callable;
    }

    @Override
    public final Object getDelegate(Object receiver1, Object receiver2) {
        return ((KProperty2) getReflected()).getDelegate(receiver1, receiver2);
    }

    @Override
    public final KProperty2.Getter getGetter() {
        return ((KProperty2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver1, Object receiver2) {
        // Dispatches through z_2's get, so invoke requires the instance to be a z_2.
        Object value = ((z_2) this).get(receiver1, receiver2);
        return value;
    }
}
