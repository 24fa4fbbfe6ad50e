/*
 * Immutable theme schema holding nullable home background and home title color pairs. It is built
 * from the bitmask that SchemaSerializer collects and compares by value.
 */
package app.theme;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

@Serializable
public final class Schema {
    public static final SchemaCompanion Companion = new SchemaCompanion();

    public final ColorPair homeBackground;
    public final ColorPair homeTitle;

    // Bit 1 of seen marks a present homeBackground, bit 2 a present homeTitle
    public Schema(int seen, ColorPair homeBackground, ColorPair homeTitle) {
        // A field is stored only when its bit is set, so seen 2 drops any homeBackground passed in
        // and keeps homeTitle.
        if ((seen & 1) == 0) {
            this.homeBackground = null;
        } else {
            this.homeBackground = homeBackground;
        }

        if ((seen & 2) == 0) {
            this.homeTitle = null;
        } else {
            this.homeTitle = homeTitle;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Schema)) {
            return false;
        }

        Schema schema = (Schema) other;
        // The comparison is null-safe, and nested pairs are compared with ColorPair.equals.
        if (!Intrinsics.areEqual(this.homeBackground, schema.homeBackground)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.homeTitle, schema.homeTitle)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        ColorPair pair = this.homeBackground;
        // The result is 31 times the background hash plus the title hash, with nulls counted as 0.
        // This matches equals, since both use the same two fields.
        int result = (pair == null ? 0 : pair.hashCode()) * 31;
        pair = this.homeTitle;
        return result + (pair == null ? 0 : pair.hashCode());
    }

    public final String toString() {
        // Nested pairs appear through ColorPair.toString, and a missing pair prints as null.
        return "Schema(homeBackground=" + this.homeBackground + ", homeTitle=" + this.homeTitle + ")";
    }
}
