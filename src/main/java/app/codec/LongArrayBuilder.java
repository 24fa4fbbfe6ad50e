/*
 * Collects longs in elements with size of them filled; a() wraps a trimmed copy in mf.w_2, b grows
 * the storage and d reports size.
 */
package app.codec;

import java.util.Arrays;

public final class LongArrayBuilder extends fh.c1_2 {
    public long[] elements;
    public int size;

    @Override
    public final Object a() {
        return new mf.w_2(Arrays.copyOf(this.elements, this.size));
    }

    @Override
    public final void b(int capacity) {
        long[] current = this.elements;
        // Requests within the length do nothing; length 4 asked for 5 becomes 8, and asked for 9
        // becomes 9.
        if (current.length < capacity) {
            int doubled = current.length * 2;
            this.elements = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
        }
    }

    @Override
    public final int d() {
        return this.size;
    }
}
