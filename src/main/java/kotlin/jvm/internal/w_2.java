/*
 * Read-only one-receiver property reference whose methods, unlike u_2's, are not final, so
 * subclasses may override them. Reflection queries cast getReflected() to KProperty1,
 * computeReflected returns g0_2.a.property1(this), and invoke(receiver) forwards to get(receiver).
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class w_2 extends a0_2 implements KProperty1 {
    /**
     * Calls a0_2's no-argument constructor implicitly, passing no metadata.
     */
    public w_2() {}

    public w_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KCallable computeReflected() {
        KCallable callable = g0_2.a.property1(this);
        return callable;
    }

    @Override
    public Object getDelegate(Object receiver) {
        return ((KProperty1) getReflected()).getDelegate(receiver);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object receiver) {
        Object value = get(receiver);
        return value;
    }
}
