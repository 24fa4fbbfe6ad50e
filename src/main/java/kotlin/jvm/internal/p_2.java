/*
 * Mutable one-receiver property reference that answers reflection queries by casting
 * getReflected() to KMutableProperty1 and asking it for the getter, setter or delegate.
 * computeReflected supplies that object as g0_2.a.mutableProperty1(this). invoke(receiver)
 * forwards to get(receiver), which subclasses implement.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

public abstract class p_2 extends s implements KMutableProperty1 {
    public p_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final KCallable computeReflected() {
        KCallable callable = g0_2.a.mutableProperty1(this);
        return callable;
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((KMutableProperty1) getReflected()).getDelegate(receiver);
    }

    @Override
    public final KProperty1.Getter getGetter() {
        return ((KMutableProperty1) getReflected()).getGetter();
    }

    @Override
    public final KMutableProperty1.Setter getSetter() {
        return ((KMutableProperty1) getReflected()).getSetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        Object value = get(receiver);
        return value;
    }
}
