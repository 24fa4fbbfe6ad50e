/*
 * Reads and writes ColorPair as a structure of two optional nullable strings, with light at index
 * 0 and dark at index 1. deserialize loops over the element indices the decoder reports and
 * records which ones appeared in a bitmask, then hands that mask to the ColorPair constructor.
 * serialize writes the values back in the same index order. The shared instance and the descriptor
 * are built once in the static block.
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
import kotlinx.serialization.internal.StringSerializer;

public final class ColorPairSerializer implements GeneratedSerializer {
    public static final ColorPairSerializer instance;
    private static final SerialDescriptor descriptor;

    /**
     * Entry order matches the element indices, so entry 0 serves light and entry 1 serves dark;
     * both entries accept null.
     */
    public final KSerializer[] childSerializers() {
        StringSerializer serializer = StringSerializer.INSTANCE;
        return new KSerializer[]{BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer)};
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ColorPairSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        String light = null;
        boolean reading = true;
        // Bit 1 marks a decoded light value, bit 2 a decoded dark value
        int seen = 0;
        String dark = null;

        while (reading) {
            // Index -1 ends the structure. Other indices may arrive in any order and may repeat.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    // The earlier light value is passed as the previous value, which matters when
                    // light appears more than once.
                    light = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, light);
                    seen |= 1;
                    break;
                }
                case 1: {
                    dark = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dark);
                    seen |= 2;
                    break;
                }
                default:
                    // Any index other than 0 or 1 goes to mu.b, and deserialize returns null
                    // instead of a ColorPair.
                    mu.b(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // Example: input holding only dark gives seen 2, so the constructor keeps dark and sets
        // light to null.
        return new ColorPair(seen, light, dark);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object value) {
        ColorPair self = (ColorPair) value;
        self.getClass();
        String dark = self.dark;
        String light = self.light;
        SerialDescriptor descriptor = ColorPairSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // A null light is skipped unless output.C(descriptor) returns true; a non-null light is
        // always written.
        if (output.C(descriptor) || light != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, light);
        }

        if (output.C(descriptor) || dark != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dark);
        }

        output.endStructure(descriptor);
    }

    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        ColorPairSerializer serializer = new ColorPairSerializer();
        instance = serializer;
        // Elements are added in index order. The true flag marks each one optional, so input may
        // omit either key.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvira.ad.valtezo.theme.ValteZoTheme.ColorPair", serializer, 2);
        serialDescriptor.addElement("light", true);
        serialDescriptor.addElement("dark", true);
        descriptor = serialDescriptor;
    }
}
