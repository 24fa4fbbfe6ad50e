/*
 * Abstract base for mutable two-receiver property references, with null metadata and zero flags.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KMutableProperty2;

public abstract class r_2 extends s implements KMutableProperty2 {
    protected r_2() {
        super(null, null, null, null, 0);
    }
}
