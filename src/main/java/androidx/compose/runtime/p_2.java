/*
 * a and b are exact inverses on the same field: with tag 0 and r_2.z at 3, b makes it 4 and a
 * returns it to 3. Any tag other than 0 targets o0.r_2.j instead.
 */
package androidx.compose.runtime;

// Decrements or increments a counter on the target; the index in a selects the target's type.
public final class p_2 {
    public final int a;
    public final Object b;

    public p_2(Object owner, int tag) {
        this.a = tag;
        this.b = owner;
    }

    public final void a() {
        switch (this.a) {
            case 0:
                ((r_2) this.b).z--;
                break;
            default:
                ((o0.r_2) this.b).j--;
                break;
        }
    }

    public final void b() {
        switch (this.a) {
            case 0:
                ((r_2) this.b).z++;
                break;
            default:
                ((o0.r_2) this.b).j++;
                break;
        }
    }
}
