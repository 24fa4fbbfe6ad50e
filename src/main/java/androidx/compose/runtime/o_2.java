/*
 * Context object that forwards most calls to the parent composer's b and keeps its own record of
 * child composers and observer sets. Composers registered through m collect in e, and sets given
 * to l collect in d. r removes every registered composer's c from every collected set, then
 * forgets the composers; p does the same for a single composer. o and b raise and lower the
 * composer's counter z.
 */
package androidx.compose.runtime;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class o_2 extends u_2 {
    public final r_2 g;
    public final long a;
    public final boolean b;
    public final boolean c;
    /**
     * Insertion ordered, so r visits composers in the order m registered them.
     */
    public final LinkedHashSet e;
    public final b1_2 f;
    /**
     * Created lazily by the first l call; while it is null, both p and r skip the removal from
     * sets.
     */
    public HashSet d;

    public o_2(r_2 composer, long key, boolean skippable, boolean reusable, x0_2 policy) {
        this.g = composer;
        this.a = key;
        this.b = skippable;
        this.c = reusable;
        this.e = new LinkedHashSet();
        m0.h_2 empty = m0.h_2.d;
        x0_2 statePolicy = x0_2.d;
        // Starts out holding m0.h_2.d; h reads the current value back through k2_2.getValue.
        this.f = new ParcelableSnapshotMutableState(empty, statePolicy);
    }

    @Override
    public final void a(x_2 composition, m0.d_2 content) {
        this.g.b.a(composition, content);
    }

    @Override
    public final void b() {
        // Inverse of o: with z at 2, o makes it 3 and b brings it back to 2.
        this.g.z--;
    }

    @Override
    public final boolean c() {
        return this.g.b.c();
    }

    @Override
    public final boolean d() {
        return this.b;
    }

    @Override
    public final boolean e() {
        return this.c;
    }

    @Override
    public final long f() {
        return this.a;
    }

    @Override
    public final t_2 g() {
        return this.g.g;
    }

    @Override
    public final m0.h_2 h() {
        return (m0.h_2) ((k2_2) this.f).getValue();
    }

    @Override
    public final oi.h_2 i() {
        return this.g.b.i();
    }

    @Override
    public final void j(x_2 composition) {
        r_2 composer = this.g;
        // The parent composer's own g is passed on before the given composition.
        composer.b.j(composer.g);
        composer.b.j(composition);
    }

    @Override
    public final z0_2 k(a1_2 reference) {
        return this.g.b.k(reference);
    }

    @Override
    public final void l(Set set) {
        HashSet hashSet = this.d;
        if (hashSet == null) {
            hashSet = new HashSet();
            this.d = hashSet;
        }
        hashSet.add(set);
    }

    @Override
    public final void m(r_2 composer) {
        this.e.add(composer);
    }

    @Override
    public final void n(x_2 composition) {
        this.g.b.n(composition);
    }

    @Override
    public final void o() {
        this.g.z++;
    }

    @Override
    public final void p(r_2 composer) {
        HashSet hashSet = this.d;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((Set) it.next()).remove(composer.c);
            }
        }
        // The composer is dropped from e only after its c has been taken out of every set in d.
        yi.y_2.a(this.e).remove(composer);
    }

    @Override
    public final void q(x_2 composition) {
        this.g.b.q(composition);
    }

    public final void r() {
        LinkedHashSet linkedHashSet = this.e;
        if (!linkedHashSet.isEmpty()) {
            HashSet hashSet = this.d;
            if (hashSet != null) {
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    r_2 composer = (r_2) it.next();
                    Iterator it2 = hashSet.iterator();
                    while (it2.hasNext()) {
                        ((Set) it2.next()).remove(composer.c);
                    }
                }
            }
            // e is cleared even when d is null, so a later r finds no composers to process.
            linkedHashSet.clear();
        }
    }
}
