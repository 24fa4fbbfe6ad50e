/*
 * Holds a shared singleton instance and the default Policy constant.
 */
package androidx.compose.runtime;

import policy.Policy;

public final class z_2 {

    public static final z_2 instance = new z_2();

    public static final Policy defaultPolicy = Policy.DEFAULT;

}
