// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// androidx.compose.runtime.o1's default (which nothing builds) uses: an interaction source (a) and a
// Boolean state (b) that the effect sets.
package z;

public final class m_2 {
    public final Source a;
    public final Object b;

    public m_2(Source a, Object b) {
        this.a = a;
        this.b = b;
    }

    /** The source the effect hands its interaction to. */
    public interface Source {
        boolean i(j_2 interaction);
    }
}
