/*
 * Read-only zero-receiver property reference. computeReflected returns g0_2.a.property0(this),
 * getGetter and getDelegate cast getReflected() to KProperty0 and delegate to it, and invoke()
 * returns get(), which concrete subclasses implement.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class u_2 extends a0_2 implements KProperty0 {
    public u_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final KCallable computeReflected() {
        KCallable callable = g0_2.a.property0(this);
        return callable;
    }

    @Override
    public final Object getDelegate() {
        return ((KProperty0) getReflected()).getDelegate();
    }

    @Override
    public final KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        Object value = get();
        return value;
    }
}
