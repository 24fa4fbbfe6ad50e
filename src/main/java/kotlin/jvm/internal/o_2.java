/*
 * Abstract base for mutable zero-receiver property references; its constructor passes null
 * metadata and zero flags.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KMutableProperty0;

public abstract class o_2 extends s implements KMutableProperty0 {
    protected o_2() {
        super(null, null, null, null, 0);
    }
}
