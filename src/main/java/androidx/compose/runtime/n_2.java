/*
 * x1_2 callback whose f does nothing, while a and b both call the context's r.
 */
package androidx.compose.runtime;

public final class n_2 implements x1_2 {
    public final o_2 a;

    public n_2(o_2 context) {
        this.a = context;
    }

    @Override
    public final void f() {
    }

    @Override
    public final void a() {
        this.a.r();
    }

    @Override
    public final void b() {
        this.a.r();
    }
}
