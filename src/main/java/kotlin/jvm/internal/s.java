/*
 * Common parent of the mutable property reference bases. It forwards all five constructor
 * arguments to a0_2 unchanged.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KMutableProperty;

public abstract class s extends PropertyReference implements KMutableProperty {
    public s(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
