/*
 * Encodes an mf.v_2 as the plain long in its field a, under a descriptor named "kotlin.ULong".
 * Decoding wraps the long it reads back into an mf.v_2, and INSTANCE is the shared copy.
 */
package app.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ULongSerializer implements KSerializer {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final fh.f0_2 descriptor = fh.z0.a("kotlin.ULong", fh.o0_2.a);

    @Override
    public final Object deserialize(Decoder decoder) {
        long value = decoder.p(ULongSerializer.descriptor).j();
        return new mf.v_2(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ULongSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The 64 bits pass through unchanged as a signed long, with no range check in either
        // direction.
        long data = ((mf.v_2)value).a;
        encoder.j(ULongSerializer.descriptor).l(data);
    }
}
