/*
 * Iterable view whose iterator() starts a new l0_2 walk over slot table a from index b on each
 * call, passing owner c through.
 */
package androidx.compose.runtime;

import java.util.Iterator;

public final class n2_2 implements Iterable, zi.a_2 {
    public final a2_2 a;
    public final int b;
    public final b_2 c;

    public n2_2(a2_2 slotTable, int i, m0_2 groupHolder, b_2 owner) {
        this.a = slotTable;
        this.b = i;
        this.c = owner;
    }

    @Override
    public final Iterator iterator() {
        return new l0_2(this.a, this.b, null, this.c);
    }
}
