/*
 * l1_2 subclass whose a wraps obj in a w_2, passing true as the third argument only when obj is
 * null.
 */
package androidx.compose.runtime;

public final class p2_2 extends l1_2 {
    public p2_2(xi.a_2 defaultFactory) {
        super(defaultFactory);
    }

    @Override
    public final androidx.appcompat.widget.w_2 a(Object obj) {
        return new androidx.appcompat.widget.w_2(this, obj, obj == null, null, false);
    }
}
