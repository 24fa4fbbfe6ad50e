/*
 * Reads and writes Schema as a structure of two optional nullable ColorPair values, with
 * homeBackground at index 0 and homeTitle at index 1. Each nested value is handled by
 * ColorPairSerializer.instance. deserialize collects the elements the decoder reports and records
 * which ones appeared in a bitmask, which goes to the Schema constructor. serialize writes the
 * values back in the same order. The instance and the descriptor are created once in the static
 * block.
 */
package app.theme;

import com.google.android.gms.internal.ads.mu;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SchemaSerializer implements GeneratedSerializer {
    public static final SchemaSerializer instance;
    private static final SerialDescriptor descriptor;

    /**
     * Entry order follows the element indices, and both nested pair serializers are wrapped to
     * accept null.
     */
    public final KSerializer[] childSerializers() {
        ColorPairSerializer serializer = ColorPairSerializer.instance;
        return new KSerializer[]{BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer)};
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SchemaSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        ColorPair homeBackground = null;
        boolean reading = true;
        // Bit 1 marks a decoded homeBackground, bit 2 a decoded homeTitle
        int seen = 0;
        ColorPair homeTitle = null;

        while (reading) {
            // -1 signals the end of the structure; the elements can come in any order.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    // The whole nested object is decoded by ColorPairSerializer, with any earlier
                    // homeBackground passed as the previous value.
                    homeBackground = (ColorPair) composite.decodeNullableSerializableElement(descriptor, 0, ColorPairSerializer.instance, homeBackground);
                    seen |= 1;
                    break;
                }
                case 1: {
                    homeTitle = (ColorPair) composite.decodeNullableSerializableElement(descriptor, 1, ColorPairSerializer.instance, homeTitle);
                    seen |= 2;
                    break;
                }
                default:
                    // An unknown index goes to mu.b, and deserialize returns null instead of a
                    // Schema.
                    mu.b(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // Example: input with both keys gives seen 3, so both pairs are kept. An empty object
        // gives seen 0 and leaves both fields null.
        return new Schema(seen, homeBackground, homeTitle);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object value) {
        Schema self = (Schema) value;
        self.getClass();
        ColorPair homeTitle = self.homeTitle;
        ColorPair homeBackground = self.homeBackground;
        SerialDescriptor descriptor = SchemaSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);

        // A null homeBackground is left out unless output.C(descriptor) is true. Non-null values
        // are always written, and nested pairs go through ColorPairSerializer.
        if (output.C(descriptor) || homeBackground != null) {
            output.encodeNullableSerializableElement(descriptor, 0, ColorPairSerializer.instance, homeBackground);
        }

        if (output.C(descriptor) || homeTitle != null) {
            output.encodeNullableSerializableElement(descriptor, 1, ColorPairSerializer.instance, homeTitle);
        }

        output.endStructure(descriptor);
    }

    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        SchemaSerializer serializer = new SchemaSerializer();
        instance = serializer;
        // The order of the elements here fixes the indices used above. Marking both optional lets
        // input omit either key.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvira.ad.valtezo.theme.ValteZoTheme.Schema", serializer, 2);
        serialDescriptor.addElement("homeBackground", true);
        serialDescriptor.addElement("homeTitle", true);
        descriptor = serialDescriptor;
    }
}
