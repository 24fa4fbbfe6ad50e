/*
 * Converts ValteZo to and from a kotlinx.serialization structure of 13 named elements. The
 * static descriptor fixes the element order and which elements are optional. childSerializers,
 * deserialize and serialize all use the same indices, and the slots, regions and translations
 * serializers come from ValteZo.childSerializers. deserialize records each element it reads as
 * one bit of a mask and hands the mask to the ValteZo constructor, which fills defaults for
 * missing optional elements. serialize skips an optional element when it equals that default, so
 * an omitted element decodes back to the same value.
 */
package app.promotion;

import com.google.android.gms.internal.ads.mu;

import serialsupport.BooleanSerializer;
import serialsupport.GeneratedDescriptor;
import serialsupport.GeneratedSerializer;
import serialsupport.IntSerializer;
import serialsupport.PluginHelpers;
import serialsupport.StringSerializer;

import codec.StructureDecoder;
import codec.StructureEncoder;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import collections.EmptyList;
import collections.EventParams;

import serialutil.CollationUtils;

import intrinsics.ObjectEquality;

public final class ValteZoSerializer implements GeneratedSerializer {
    /**
     * Single shared instance; it is also passed to the descriptor and used by ValteZo to
     * report missing fields.
     */
    public static final ValteZoSerializer INSTANCE = new ValteZoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element indices follow the addElement order below, 0 through 12, and must match the case
        // numbers in deserialize and the indices in serialize and childSerializers; the second
        // argument marks an element optional, so only id and mainColorHex are required.
        GeneratedDescriptor generatedDescriptor =
                new GeneratedDescriptor("com.dorvira.ad.valtezo.model.ValteZo", INSTANCE, 13);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("mainColorHex", false);
        generatedDescriptor.addElement("playStoreId", true);
        generatedDescriptor.addElement("homeLandingURL", true);
        generatedDescriptor.addElement("mypageLandingURL", true);
        generatedDescriptor.addElement("enabled", true);
        generatedDescriptor.addElement("slots", true);
        generatedDescriptor.addElement("homeIconURL", true);
        generatedDescriptor.addElement("mypageImageURL", true);
        generatedDescriptor.addElement("maxImpressions", true);
        generatedDescriptor.addElement("displayIntervalDays", true);
        generatedDescriptor.addElement("regions", true);
        generatedDescriptor.addElement("translations", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {

        // Only indices 6, 11 and 12 of ValteZo.childSerializers hold serializers; every other
        // entry is built here.
        KSerializer[] serializers = ValteZo.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer playStoreIdSerializer = CollationUtils.nullable(stringSerializer);
        KSerializer homeLandingUrlSerializer = CollationUtils.nullable(stringSerializer);
        KSerializer mypageLandingUrlSerializer = CollationUtils.nullable(stringSerializer);
        KSerializer slotsSerializer = serializers[6];
        KSerializer homeIconUrlSerializer = CollationUtils.nullable(stringSerializer);
        KSerializer mypageImageUrlSerializer = CollationUtils.nullable(stringSerializer);
        KSerializer maxImpressionsSerializer = CollationUtils.nullable(IntSerializer.INSTANCE);
        KSerializer displayIntervalDaysSerializer = CollationUtils.nullable(IntSerializer.INSTANCE);
        // regions is wrapped as nullable because its default is null, while slots and translations
        // default to an empty list and an EventParams value and are not wrapped.
        KSerializer regionsSerializer = CollationUtils.nullable(serializers[11]);
        KSerializer translationsSerializer = serializers[12];
        // The returned array is positional: entry i serializes descriptor element i.
        return new KSerializer[] {stringSerializer, stringSerializer, playStoreIdSerializer, homeLandingUrlSerializer,
                mypageLandingUrlSerializer, BooleanSerializer.INSTANCE, slotsSerializer, homeIconUrlSerializer,
                mypageImageUrlSerializer, maxImpressionsSerializer, displayIntervalDaysSerializer, regionsSerializer,
                translationsSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ValteZoSerializer.descriptor;
        StructureDecoder composite = decoder.beginStructure(descriptor);
        KSerializer[] serializers = ValteZo.childSerializers;
        // Each local only holds a value until the constructor runs; when an element's bit stays
        // clear, the constructor ignores the local and stores its own default.
        boolean reading = true;

        String id = null;
        String mainColorHex = null;
        String playStoreId = null;
        String homeLandingUrl = null;

        String mypageLandingUrl = null;
        boolean enabled = false;
        List slots = null;
        String homeIconUrl = null;
        String mypageImageUrl = null;
        Integer maxImpressions = null;
        Integer displayIntervalDays = null;
        List regions = null;
        Map translations = null;
        // Bit i is set when element i is read; for example reading only id and mainColorHex gives
        // 0x1 | 0x2 = 0x3, which passes the constructor's required-field check.
        int seenFields = 0;
        while (reading) {
            // decodeElementIndex returns the next element index in input order, or -1 once the
            // structure has no more elements, so elements may arrive in any order.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case 0: {
                    id = composite.decodeStringElement(descriptor, 0);
                    seenFields |= 0x1;
                    break;
                }
                case 1: {
                    mainColorHex = composite.decodeStringElement(descriptor, 1);
                    seenFields |= 0x2;
                    break;
                }
                case 2: {
                    // The value read so far is passed as the previous value, so a repeated element
                    // is decoded with the earlier one at hand.
                    playStoreId = (String) composite.decodeNullableElement(descriptor, 2, StringSerializer.INSTANCE, playStoreId);
                    seenFields |= 0x4;
                    break;
                }
                case 3: {
                    homeLandingUrl = (String) composite.decodeNullableElement(descriptor, 3, StringSerializer.INSTANCE, homeLandingUrl);
                    seenFields |= 0x8;
                    break;
                }
                case 4: {
                    mypageLandingUrl = (String) composite.decodeNullableElement(descriptor, 4, StringSerializer.INSTANCE, mypageLandingUrl);
                    seenFields |= 0x10;
                    break;
                }
                case 5: {
                    enabled = composite.decodeBooleanElement(descriptor, 5);
                    seenFields |= 0x20;
                    break;
                }
                case 6: {
                    slots = (List) composite.decodeElement(descriptor, 6, serializers[6], slots);
                    seenFields |= 0x40;
                    break;
                }
                case 7: {
                    homeIconUrl = (String) composite.decodeNullableElement(descriptor, 7, StringSerializer.INSTANCE, homeIconUrl);
                    seenFields |= 0x80;
                    break;
                }
                case 8: {
                    mypageImageUrl = (String) composite.decodeNullableElement(descriptor, 8, StringSerializer.INSTANCE, mypageImageUrl);
                    seenFields |= 0x100;
                    break;
                }
                case 9: {
                    maxImpressions = (Integer) composite.decodeNullableElement(descriptor, 9, IntSerializer.INSTANCE, maxImpressions);
                    seenFields |= 0x200;
                    break;
                }
                case 10: {
                    displayIntervalDays = (Integer) composite.decodeNullableElement(descriptor, 10, IntSerializer.INSTANCE, displayIntervalDays);
                    seenFields |= 1024;
                    break;
                }
                case 11: {
                    regions = (List) composite.decodeNullableElement(descriptor, 11, serializers[11], regions);
                    seenFields |= 2048;
                    break;
                }
                case 12: {
                    translations = (Map) composite.decodeElement(descriptor, 12, serializers[12], translations);
                    seenFields |= 4096;
                    break;
                }
                // End of structure: leave the loop and build the object.
                case -1: {
                    reading = false;
                    break;
                }
                default:
                    // Any index outside 0 to 12 is passed to mu.b and no object is returned.
                    mu.b(index);
                    return null;
            }
        }
        // Closes the structure opened by beginStructure; this must follow the loop and come before
        // the object is built.
        composite.endStructure(descriptor);
        // Missing required elements are detected in the constructor, not here, from the same mask.
        return new ValteZo(seenFields, id, mainColorHex, playStoreId, homeLandingUrl, mypageLandingUrl, enabled, slots,
                homeIconUrl, mypageImageUrl, maxImpressions, displayIntervalDays, regions, translations);
    }

    @Override
    public final SerialDescriptor getDescriptor() { return ValteZoSerializer.descriptor; }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Required id and mainColorHex are always written; each optional element is written only
        // if the encoder asks for defaults or the value differs from the default the constructor
        // gives it.
        ValteZo copyWith = (ValteZo) obj;
        Map translations = copyWith.translations;
        SerialDescriptor descriptor = ValteZoSerializer.descriptor;
        StructureEncoder composite = encoder.beginStructure(descriptor);
        KSerializer[] serializers = ValteZo.childSerializers;
        composite.encodeStringElement(descriptor, 0, copyWith.id);
        composite.encodeStringElement(descriptor, 1, copyWith.mainColorHex);
        // For example, with defaults off and playStoreId null, element 2 is skipped; on decoding,
        // bit 0x4 stays clear and the constructor sets null again.
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.playStoreId != null) {
            composite.encodeNullableElement(descriptor, 2, StringSerializer.INSTANCE, copyWith.playStoreId);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.homeLandingUrl != null) {
            composite.encodeNullableElement(descriptor, 3, StringSerializer.INSTANCE, copyWith.homeLandingUrl);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.mypageLandingUrl != null) {
            composite.encodeNullableElement(descriptor, 4, StringSerializer.INSTANCE, copyWith.mypageLandingUrl);
        }
        // enabled defaults to true, so with defaults off only a false value is written.
        if (composite.shouldEncodeDefaults(descriptor) || !copyWith.enabled) {
            composite.encodeBooleanElement(descriptor, 5, copyWith.enabled);
        }
        // slots is compared with EmptyList.INSTANCE, the value the constructor uses when bit 0x40
        // is missing.
        if (composite.shouldEncodeDefaults(descriptor) || !ObjectEquality.areEqual(copyWith.slots, EmptyList.INSTANCE)) {
            composite.encodeElement(descriptor, 6, serializers[6], copyWith.slots);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.homeIconUrl != null) {
            composite.encodeNullableElement(descriptor, 7, StringSerializer.INSTANCE, copyWith.homeIconUrl);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.mypageImageUrl != null) {
            composite.encodeNullableElement(descriptor, 8, StringSerializer.INSTANCE, copyWith.mypageImageUrl);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.maxImpressions != null) {
            composite.encodeNullableElement(descriptor, 9, IntSerializer.INSTANCE, copyWith.maxImpressions);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.displayIntervalDays != null) {
            composite.encodeNullableElement(descriptor, 10, IntSerializer.INSTANCE, copyWith.displayIntervalDays);
        }
        if (composite.shouldEncodeDefaults(descriptor) || copyWith.regions != null) {
            composite.encodeNullableElement(descriptor, 11, serializers[11], copyWith.regions);
        }
        // translations is compared with EventParams.INSTANCE, the constructor's default when bit
        // 0x1000 is missing.
        if (composite.shouldEncodeDefaults(descriptor) || !ObjectEquality.areEqual(translations, EventParams.INSTANCE)) {
            composite.encodeElement(descriptor, 12, serializers[12], translations);
        }
        composite.endStructure(descriptor);
    }

    /**
     * ValteZo has no type parameters, so this returns the shared empty array.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() { return PluginHelpers.EMPTY_SERIALIZERS; }
}
