/*
 * Converts ValteZoLocalizedContent to and from a kotlinx.serialization structure of seven
 * optional, nullable string elements. deserialize reads elements in any order, sets bit i of a
 * mask for element i, and passes the mask to the ValteZoLocalizedContent constructor.
 * serialize writes an element only when it is non-null or the encoder asks for defaults. Because
 * every default is null, an element left out on encoding decodes back to null, so a round trip
 * keeps equal values. The descriptor's element order fixes the indices that every method uses.
 */
package app.promotion;

import com.google.android.gms.internal.ads.mu;

import serialsupport.GeneratedDescriptor;
import serialsupport.GeneratedSerializer;
import serialsupport.PluginHelpers;
import serialsupport.StringSerializer;

import codec.StructureDecoder;
import codec.StructureEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import serialutil.CollationUtils;

public final class ValteZoLocalizedContentSerializer implements GeneratedSerializer {
    /**
     * Shared instance, also returned by LocalizedContentCompanion and used as the map value
     * serializer in ValteZo.childSerializers.
     */
    public static final ValteZoLocalizedContentSerializer INSTANCE = new ValteZoLocalizedContentSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // All seven elements are optional; indices 0 to 6 follow this addElement order.
        GeneratedDescriptor generatedDescriptor =
                new GeneratedDescriptor("com.dorvira.ad.valtezo.model.ValteZoLocalizedContent", INSTANCE, 7);
        generatedDescriptor.addElement("homeContent", true);
        generatedDescriptor.addElement("homeSubContent", true);
        generatedDescriptor.addElement("mypageName", true);
        generatedDescriptor.addElement("mypageContent1", true);
        generatedDescriptor.addElement("mypageHighlight1", true);
        generatedDescriptor.addElement("mypageContent2", true);
        generatedDescriptor.addElement("mypageSubContent", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One nullable string serializer per element, in descriptor order.
        return new KSerializer[] { CollationUtils.nullable(stringSerializer), CollationUtils.nullable(stringSerializer), CollationUtils.nullable(stringSerializer), CollationUtils.nullable(stringSerializer), CollationUtils.nullable(stringSerializer), CollationUtils.nullable(stringSerializer), CollationUtils.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ValteZoLocalizedContentSerializer.descriptor;
        StructureDecoder composite = decoder.beginStructure(descriptor);
        boolean reading = true;
        String homeContent = null;
        String homeSubContent = null;
        String mypageName = null;
        String mypageContent1 = null;
        String mypageHighlight1 = null;
        String mypageContent2 = null;
        String mypageSubContent = null;
        // Example: input with only mypageName and mypageSubContent sets bits 4 and 64, giving 68;
        // the other five fields then become null.
        int seenFields = 0;
        while(reading) {
            // -1 marks the end of the structure; 0 to 6 are element indices.
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
                case 0: {
                    homeContent = (String) composite.decodeNullableElement(descriptor, 0, StringSerializer.INSTANCE, homeContent);
                    seenFields = (seenFields | 1);
                    break;
                }

                case 1: {
                    homeSubContent = (String) composite.decodeNullableElement(descriptor, 1, StringSerializer.INSTANCE, homeSubContent);
                    seenFields = (seenFields | 2);
                    break;
                }

                case 2: {
                    mypageName = (String) composite.decodeNullableElement(descriptor, 2, StringSerializer.INSTANCE, mypageName);
                    seenFields = (seenFields | 4);
                    break;
                }

                case 3: {
                    mypageContent1 = (String) composite.decodeNullableElement(descriptor, 3, StringSerializer.INSTANCE, mypageContent1);
                    seenFields = (seenFields | 8);
                    break;
                }

                case 4: {
                    mypageHighlight1 = (String) composite.decodeNullableElement(descriptor, 4, StringSerializer.INSTANCE, mypageHighlight1);
                    seenFields = (seenFields | 16);
                    break;
                }

                case 5: {
                    mypageContent2 = (String) composite.decodeNullableElement(descriptor, 5, StringSerializer.INSTANCE, mypageContent2);
                    seenFields = (seenFields | 32);
                    break;
                }

                case 6: {
                    mypageSubContent = (String) composite.decodeNullableElement(descriptor, 6, StringSerializer.INSTANCE, mypageSubContent);
                    seenFields = (seenFields | 64);
                    break;
                }

                case -1: {
                    reading = false;
                    break;
                }

                default: {
                    // An index outside 0 to 6 goes to mu.b and no object is returned.
                    mu.b(index);
                    return null;
                }
            }
        }

        // Closes the structure opened by beginStructure before the object is built.
        composite.endStructure(descriptor);
        return new ValteZoLocalizedContent(seenFields, homeContent, homeSubContent, mypageName, mypageContent1, mypageHighlight1, mypageContent2, mypageSubContent);
    }

    @Override
    public final SerialDescriptor getDescriptor() { return ValteZoLocalizedContentSerializer.descriptor; }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ValteZoLocalizedContent copyWith = (ValteZoLocalizedContent)value;
        // Fields are read into locals up front; each is then checked and written under its
        // descriptor index.
        String mypageSubContent = copyWith.mypageSubContent;
        String mypageContent2 = copyWith.mypageContent2;
        String mypageHighlight1 = copyWith.mypageHighlight1;
        String mypageContent1 = copyWith.mypageContent1;
        String mypageName = copyWith.mypageName;
        String homeSubContent = copyWith.homeSubContent;
        String homeContent = copyWith.homeContent;

        SerialDescriptor descriptor = ValteZoLocalizedContentSerializer.descriptor;
        StructureEncoder composite = encoder.beginStructure(descriptor);
        // With defaults off, a null field is skipped; decoding then leaves its bit clear and the
        // constructor restores null.
        if (composite.shouldEncodeDefaults(descriptor) || homeContent != null) {
            composite.encodeNullableElement(descriptor, 0, StringSerializer.INSTANCE, homeContent);
        }

        if (composite.shouldEncodeDefaults(descriptor) || homeSubContent != null) {
            composite.encodeNullableElement(descriptor, 1, StringSerializer.INSTANCE, homeSubContent);
        }

        if (composite.shouldEncodeDefaults(descriptor) || mypageName != null) {
            composite.encodeNullableElement(descriptor, 2, StringSerializer.INSTANCE, mypageName);
        }

        if (composite.shouldEncodeDefaults(descriptor) || mypageContent1 != null) {
            composite.encodeNullableElement(descriptor, 3, StringSerializer.INSTANCE, mypageContent1);
        }

        if (composite.shouldEncodeDefaults(descriptor) || mypageHighlight1 != null) {
            composite.encodeNullableElement(descriptor, 4, StringSerializer.INSTANCE, mypageHighlight1);
        }

        if (composite.shouldEncodeDefaults(descriptor) || mypageContent2 != null) {
            composite.encodeNullableElement(descriptor, 5, StringSerializer.INSTANCE, mypageContent2);
        }

        if (composite.shouldEncodeDefaults(descriptor) || mypageSubContent != null) {
            composite.encodeNullableElement(descriptor, 6, StringSerializer.INSTANCE, mypageSubContent);
        }

        composite.endStructure(descriptor);
    }

    /**
     * No type parameters, so the shared empty serializer array is returned.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() { return PluginHelpers.EMPTY_SERIALIZERS; }
}
