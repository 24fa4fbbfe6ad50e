/*
 * Serializes mf.w_2 long arrays element by element with ULongSerializer, and offers one shared
 * INSTANCE. Decoding seeds a LongArrayBuilder with g and appends each decoded long with f, and the
 * builder's a() then returns a trimmed wrapper. Encoding through k writes the first size values.
 */
package app.codec;

import kotlinx.serialization.KSerializer;

public final class ULongArraySerializer extends fh.e1_2 {
    public static final ULongArraySerializer INSTANCE = new ULongArraySerializer(ULongSerializer.INSTANCE);

    public ULongArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int d(Object array) {
        return ((mf.w_2)array).a.length;
    }

    @Override
    public final Object j() {
        return new mf.w_2(new long[0]);
    }

    @Override
    public final void f(eh.a_2 decoder, int index, Object builder) {
        LongArrayBuilder longBuilder = (LongArrayBuilder) builder;
        long element = decoder.A(this.b, index).j();
        fh.c1_2.c(longBuilder);
        longBuilder.elements[longBuilder.size++] = element;
    }

    @Override
    public final Object g(Object array) {
        long[] storage = ((mf.w_2)array).a;
        LongArrayBuilder builder = new LongArrayBuilder();
        // With 10 or more values the builder keeps the caller's array itself; with fewer, b(10)
        // replaces it with a 10-slot copy.
        builder.elements = storage;
        builder.size = storage.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final void k(eh.b_2 encoder, Object array, int size) {
        long[] storage = ((mf.w_2)array).a;
        for(int i = 0; i < size; ++i) {
            encoder.p(this.b, i).l(storage[i]);
        }
    }
}
