/*
 * Subclass of tf.c_2 whose invokeSuspend stores the result in r, sets the highest bit of t and
 * calls s.b(null, this).
 */
package x;

import java.io.IOException;

public final class j_2 extends tf.c_2 {
    public Object r;
    public int t;
    public final l s;

    public j_2(l fetcher, tf.c_2 completion) {
        super(completion);
        s = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.r = result;
        t |= 0x80000000;
        return s.b(null, this);
    }
}
