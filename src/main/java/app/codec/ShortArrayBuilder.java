/*
 * Collects shorts in elements with size of them filled; a() wraps a trimmed copy in mf.z_2, b
 * grows the storage and d reports size.
 */
package app.codec;

import java.util.Arrays;

public final class ShortArrayBuilder extends fh.c1_2 {
    public short[] elements;
    public int size;

    @Override
    public final Object a() {
        return new mf.z_2(Arrays.copyOf(this.elements, this.size));
    }

    @Override
    public final void b(int capacity) {
        short[] current = this.elements;
        // Requests within the length do nothing; otherwise growth takes the larger of double the
        // length and the request, so length 0 asked for 3 gives 3.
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
