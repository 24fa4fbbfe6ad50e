/*
 * Immutable value holding one promoted app's settings as decoded by ValteZoSerializer. The
 * constructor takes a bit mask of which elements were read, rejects input lacking id or
 * mainColorHex, and substitutes defaults for every other missing element. equals, hashCode and
 * toString cover all 13 fields in declaration order. toString uses the serial names, so
 * homeLandingUrl appears as homeLandingURL.
 */
package app.promotion;

import serialsupport.CollectionSerializer;
import serialsupport.HashMapSerializer;
import serialsupport.PluginHelpers;
import serialsupport.StringSerializer;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;

import annotations.SerializableModel;

import collections.EmptyList;
import collections.EventParams;

import intrinsics.ObjectEquality;

import text.IconMapper;

import format.ConcatUtils;

@SerializableModel
public final class ValteZo {
    public static final app.promotion.ValteZoCompanion Companion = new ValteZoCompanion();
    /**
     * Positional table shared with ValteZoSerializer: only the slots, regions and translations
     * entries are filled, and the serializer supplies the rest itself.
     */
    public static final KSerializer[] childSerializers;

    public final String id;

    public final String mainColorHex;

    public final String playStoreId;

    public final String homeLandingUrl;

    public final String mypageLandingUrl;
    public final boolean enabled;
    public final List slots;

    public final String homeIconUrl;

    public final java.lang.String mypageImageUrl;
    public final java.lang.Integer maxImpressions;
    public final java.lang.Integer displayIntervalDays;
    public final java.util.List regions;
    public final java.util.Map translations;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 6 lists Placement values, 11 lists strings and 12 maps strings to
        // ValteZoLocalizedContent, matching descriptor elements slots, regions and
        // translations.
        KSerializer[] serializers = new KSerializer[] { null, null, null, null, null, null
                , new CollectionSerializer(Placement.Companion.serializer(), 0), null, null
                , null, null, new CollectionSerializer(stringSerializer, 0)
                , new HashMapSerializer(stringSerializer, ValteZoLocalizedContentSerializer.INSTANCE) };
        childSerializers = serializers;
    }

    /**
     * Bit i of seenFields tells whether descriptor element i was read; when it is clear, the
     * passed argument is ignored and a default is stored instead.
     */
    public ValteZo(int seenFields, String id, String mainColorHex, String playStoreId, String homeLandingUrl, String mypageLandingUrl, boolean enabled, List slots, String homeIconUrl, String mypageImageUrl, Integer maxImpressions, Integer displayIntervalDays, List regions, Map translations) {
        super();
        // id and mainColorHex are required
        if(3 != (seenFields & 3)) {
            // Example: seenFields 0x5 gives 0x5 & 3 = 1, not 3, so mainColorHex is reported
            // missing through the serializer's descriptor.
            PluginHelpers.throwMissingFields(seenFields, 3, ValteZoSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.id = id;
        this.mainColorHex = mainColorHex;
        if((seenFields & 4) == 0) {
            this.playStoreId = null;
        }
        else {
            this.playStoreId = playStoreId;
        }

        if((seenFields & 8) == 0) {
            this.homeLandingUrl = null;
        }
        else {
            this.homeLandingUrl = homeLandingUrl;
        }

        if((seenFields & 16) == 0) {
            this.mypageLandingUrl = null;
        }
        else {
            this.mypageLandingUrl = mypageLandingUrl;
        }

        if((seenFields & 0x20) == 0) {
            // enabled is the only boolean and defaults to true, not false; ValteZoSerializer
            // relies on this when it skips writing true.
            this.enabled = true;
        }
        else {
            this.enabled = enabled;
        }

        if((seenFields & 0x40) == 0) {
            // Shared empty list, which ValteZoSerializer.serialize compares against to decide
            // whether slots is written.
            this.slots = EmptyList.INSTANCE;
        }
        else {
            this.slots = slots;
        }

        if((seenFields & 0x80) == 0) {
            this.homeIconUrl = null;
        }
        else {
            this.homeIconUrl = homeIconUrl;
        }

        if((seenFields & 0x100) == 0) {
            this.mypageImageUrl = null;
        }
        else {
            this.mypageImageUrl = mypageImageUrl;
        }

        if((seenFields & 0x200) == 0) {
            this.maxImpressions = null;
        }
        else {
            this.maxImpressions = maxImpressions;
        }

        if((seenFields & 0x400) == 0) {
            this.displayIntervalDays = null;
        }
        else {
            this.displayIntervalDays = displayIntervalDays;
        }

        if((seenFields & 0x800) == 0) {
            this.regions = null;
        }
        else {
            this.regions = regions;
        }

        if((seenFields & 0x1000) == 0) {
            // EventParams.INSTANCE is the translations default; serialize omits translations when
            // it equals this value.
            this.translations = EventParams.INSTANCE;
        }
        else {
            this.translations = translations;
        }
    }


    /**
     * Compares field by field in declaration order and stops at the first difference; enabled is
     * compared directly, every other field through ObjectEquality.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if(this == other) {
            return true;
        }

        if(!(other instanceof ValteZo)) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.id, ((ValteZo)other).id)) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.mainColorHex, ((ValteZo)other).mainColorHex)) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.playStoreId, ((ValteZo)other).playStoreId)) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.homeLandingUrl, ((ValteZo)other).homeLandingUrl)) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.mypageLandingUrl, ((ValteZo)other).mypageLandingUrl)) {
            return result;
        }

        if(this.enabled != ((ValteZo)other).enabled) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.slots, ((ValteZo)other).slots)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.homeIconUrl, ((ValteZo)other).homeIconUrl)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.mypageImageUrl, ((ValteZo)other).mypageImageUrl)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.maxImpressions, ((ValteZo)other).maxImpressions)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.displayIntervalDays, ((ValteZo)other).displayIntervalDays)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.regions, ((ValteZo)other).regions)) {
            return result;
        }


        if(!ObjectEquality.areEqual(this.translations, ((ValteZo)other).translations)) {
            return result;
        }

        return true;
    }

    /**
     * Folds fields in declaration order with multiplier 31, so equal objects give equal hashes,
     * and a null optional field adds 0; id, slots and translations are dereferenced directly, so a
     * null in any of them throws NullPointerException.
     */
    @Override
    public final int hashCode() {
        int hash = IconMapper.mixHash(this.id.hashCode() * 0x1F, 0x1F, this.mainColorHex);
        hash = (hash + (this.playStoreId == null ? 0 : this.playStoreId.hashCode())) * 0x1F;
        hash = (hash + (this.homeLandingUrl == null ? 0 : this.homeLandingUrl.hashCode())) * 0x1F;
        hash = ConcatUtils.mixBooleanHash((hash + (this.mypageLandingUrl == null ? 0 : this.mypageLandingUrl.hashCode())) * 0x1F, 0x1F, this.enabled);
        hash = (this.slots.hashCode() + hash) * 0x1F;
        hash = (hash + (this.homeIconUrl == null ? 0 : this.homeIconUrl.hashCode())) * 0x1F;
        hash = (hash + (this.mypageImageUrl == null ? 0 : this.mypageImageUrl.hashCode())) * 0x1F;
        hash = (hash + (this.maxImpressions == null ? 0 : this.maxImpressions.hashCode())) * 0x1F;
        hash = (hash + (this.displayIntervalDays == null ? 0 : this.displayIntervalDays.hashCode())) * 0x1F;
        hash = (hash + (this.regions == null ? 0 : this.regions.hashCode())) * 0x1F;

        return this.translations.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Labels follow the serial names, for example homeLandingURL, rather than the field names.
        StringBuilder sb = ConcatUtils.startBuilder("ValteZo(id=", this.id, ", mainColorHex=", this.mainColorHex, ", playStoreId=");
        IconMapper.appendPair(sb, this.playStoreId, ", homeLandingURL=", this.homeLandingUrl, ", mypageLandingURL=");
        sb.append(this.mypageLandingUrl);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", slots=");
        sb.append(this.slots);
        sb.append(", homeIconURL=");
        sb.append(this.homeIconUrl);
        sb.append(", mypageImageURL=");
        sb.append(this.mypageImageUrl);
        sb.append(", maxImpressions=");
        sb.append(this.maxImpressions);
        sb.append(", displayIntervalDays=");
        sb.append(this.displayIntervalDays);
        sb.append(", regions=");
        sb.append(this.regions);
        sb.append(", translations=");
        sb.append(this.translations);
        sb.append(")");

        return sb.toString();
    }
}
