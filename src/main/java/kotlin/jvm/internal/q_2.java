/*
 * Concrete mutable one-receiver property reference whose get and set call the reflected getter and
 * setter. The receiver, followed by the new value for set, is passed as the call arguments.
 */
package kotlin.jvm.internal;

import java.util.Objects;

import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public class q_2 extends p_2 {
    public q_2(KClass owner, String name, String signature) {
        super(c_2.NO_RECEIVER, ((d_2) owner).getJClass(), name, signature, !Objects.nonNull(owner) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        KProperty1.Getter getter = getGetter();
        return getter.call(new Object[]{receiver});
    }

    @Override
    public void set(Object receiver, Object value) {
        getSetter().call(new Object[]{receiver, value});
    }

    /**
     * Takes the owner class and flags directly instead of deriving them from a KClass.
     */
    public q_2(Class owner, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, name, signature, flags);
    }
}
