/*
 * Immutable set of seven optional display strings for one locale of a promoted app, built by
 * ValteZoLocalizedContentSerializer. The constructor keeps an argument only if its bit in the
 * mask is set and stores null otherwise, so every field may be null. equals, hashCode and toString
 * cover all seven fields in declaration order.
 */
package app.promotion;

import annotations.SerializableModel;

import text.IconMapper;

import format.ConcatUtils;

import intrinsics.ObjectEquality;

@SerializableModel
public final class ValteZoLocalizedContent {
    public static final LocalizedContentCompanion Companion = new LocalizedContentCompanion();

    public final String homeContent;
    public final String homeSubContent;
    public final String mypageName;
    public final String mypageContent1;
    public final String mypageHighlight1;
    public final String mypageContent2;
    public final String mypageSubContent;

    /**
     * Bit 1 selects homeContent, and each following field uses the next power of two, up to 0x40
     * for mypageSubContent; for example a mask of 0 yields an object whose fields are all null.
     */
    public ValteZoLocalizedContent(int seenFields, String homeContent, String homeSubContent, String mypageName, String mypageContent1, String mypageHighlight1, String mypageContent2, String mypageSubContent) {
        if((seenFields & 1) == 0) {
            this.homeContent = null;
        }
        else {
            this.homeContent = homeContent;
        }

        if((seenFields & 2) == 0) {
            this.homeSubContent = null;
        }
        else {
            this.homeSubContent = homeSubContent;
        }

        if((seenFields & 4) == 0) {
            this.mypageName = null;
        }
        else {
            this.mypageName = mypageName;
        }

        if((seenFields & 8) == 0) {
            this.mypageContent1 = null;
        }
        else {
            this.mypageContent1 = mypageContent1;
        }

        if((seenFields & 16) == 0) {
            this.mypageHighlight1 = null;
        }
        else {
            this.mypageHighlight1 = mypageHighlight1;
        }

        if((seenFields & 0x20) == 0) {
            this.mypageContent2 = null;
        }
        else {
            this.mypageContent2 = mypageContent2;
        }

        if((seenFields & 0x40) == 0) {
            this.mypageSubContent = null;
            // Last field, so the constructor returns here; otherwise the final assignment below
            // runs.
            return;
        }

        this.mypageSubContent = mypageSubContent;
    }

    /**
     * Stops at the first field that differs; all comparisons go through ObjectEquality.areEqual,
     * since any field may be null.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if(this == other) {
            return true;
        }

        if(!(other instanceof ValteZoLocalizedContent)) {
            return result;
        }

        if(!ObjectEquality.areEqual(this.homeContent, ((ValteZoLocalizedContent)other).homeContent)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.homeSubContent, ((ValteZoLocalizedContent)other).homeSubContent)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.mypageName, ((ValteZoLocalizedContent)other).mypageName)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.mypageContent1, ((ValteZoLocalizedContent)other).mypageContent1)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.mypageHighlight1, ((ValteZoLocalizedContent)other).mypageHighlight1)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.mypageContent2, ((ValteZoLocalizedContent)other).mypageContent2)) {
            return result;
        }

        else if(!ObjectEquality.areEqual(this.mypageSubContent, ((ValteZoLocalizedContent)other).mypageSubContent)) {
            return result;
        }

        return true;
    }

    /**
     * Folds fields in declaration order with multiplier 31 and 0 for a null field, so an all-null
     * object hashes to 0 and equal objects hash alike.
     */
    @Override
    public final int hashCode() {
        return ((((((((this.homeContent == null ? 0 : this.homeContent.hashCode()) * 0x1F) + (this.homeSubContent == null ? 0 : this.homeSubContent.hashCode())) * 0x1F + (this.mypageName == null ? 0 : this.mypageName.hashCode())) * 0x1F + (this.mypageContent1 == null ? 0 : this.mypageContent1.hashCode())) * 0x1F + (this.mypageHighlight1 == null ? 0 : this.mypageHighlight1.hashCode())) * 0x1F + (this.mypageContent2 == null ? 0 : this.mypageContent2.hashCode())) * 0x1F + (this.mypageSubContent == null ? 0 : this.mypageSubContent.hashCode()));
    }

    @Override
    public final String toString() {
        // The helpers append field values between the labels, ending with mypageSubContent and a
        // closing parenthesis.
        StringBuilder sb = ConcatUtils.startBuilder("ValteZoLocalizedContent(homeContent=", this.homeContent, ", homeSubContent=", this.homeSubContent, ", mypageName=");
        IconMapper.appendPair(sb, this.mypageName, ", mypageContent1=", this.mypageContent1, ", mypageHighlight1=");
        IconMapper.appendPair(sb, this.mypageHighlight1, ", mypageContent2=", this.mypageContent2, ", mypageSubContent=");

        return IconMapper.appendAndClose(sb, this.mypageSubContent, ")");
    }
}
