/*
 * Collects floats for the serialization library's array decoding: elements is the storage, size is
 * the filled count, and build returns a copy trimmed to size.
 */
package app.codec;

import java.util.Arrays;

public final class FloatArrayBuilder extends kotlinx.serialization.internal.PrimitiveArrayBuilder {
    public float[] elements;
    public int size;

    @Override
    public final Object build$kotlinx_serialization_core() {
        return Arrays.copyOf(this.elements, this.size);
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int capacity) {
        float[] current = this.elements;
        // Grows to the larger of double the length and the request, so length 10 asked for 11
        // becomes 20.
        if (current.length < capacity) {
            int doubled = current.length * 2;
            this.elements = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
        }
    }

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.size;
    }
}
