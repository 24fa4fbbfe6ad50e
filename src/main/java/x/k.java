/*
 * Subclass of tf.c_2 whose invokeSuspend stores the result in u, sets the highest bit of w and
 * calls v.a(this).
 */
package x;

public final class k extends tf.c_2 {
    public l r;
    public w.g s;
    public Object t;
    public Object u;
    public int w;
    public final l v;

    public k(l fetcher, tf.c_2 completion) {
        super(completion);
        v = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.u = result;
        w |= 0x80000000;
        return v.a(this);
    }
}
