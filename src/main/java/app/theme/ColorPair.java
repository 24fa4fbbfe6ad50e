/*
 * Immutable pair of nullable light and dark strings, built from the bitmask that
 * ColorPairSerializer collects, with value equality over both fields.
 */
package app.theme;

import app.text.IconMapper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

@Serializable
public final class ColorPair {
    public static final ColorPairCompanion Companion = new ColorPairCompanion();

    public final String light;
    public final String dark;

    // Bit 1 of seen marks a present light value, bit 2 a present dark value
    public ColorPair(int seen, String light, String dark) {
        // Example: seen 1 keeps light and stores null for dark, whatever dark was passed in.
        if ((seen & 1) == 0) {
            this.light = null;
        } else {
            this.light = light;
        }

        if ((seen & 2) == 0) {
            this.dark = null;
        } else {
            this.dark = dark;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ColorPair)) {
            return false;
        }

        ColorPair pair = (ColorPair) other;
        // areEqual treats two nulls as equal, so two pairs with both fields null match.
        if (!Intrinsics.areEqual(this.light, pair.light)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.dark, pair.dark)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        String value = this.light;
        // The result is 31 times the light hash plus the dark hash, with null counting as 0, so a
        // pair with both fields null hashes to 0.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.dark;
        return result + (value == null ? 0 : value.hashCode());
    }

    public final String toString() {
        return IconMapper.concat("ColorPair(light=", this.light, ", dark=", this.dark, ")");
    }
}
