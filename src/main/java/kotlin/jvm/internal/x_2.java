/*
 * Concrete one-receiver property reference whose get calls the reflected getter with the receiver
 * as its only argument.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

public class x_2 extends w_2 {
    public x_2(KDeclarationContainer container, String name, String signature) {
        // Flags become 0 when the container is a KClass and 1 for any other declaration container.
        super(c_2.NO_RECEIVER, ((d_2) container).getJClass(), name, signature, !(container instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        KProperty1.Getter getter = getGetter();
        return getter.call(new Object[]{receiver});
    }

    public x_2(Class owner, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, name, signature, flags);
    }
}
