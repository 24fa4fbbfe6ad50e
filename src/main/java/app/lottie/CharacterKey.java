/*
 * Bundles a glyph's character, size, font family, style and list of paths, and hashes it by
 * character, style and family only, so size and paths never affect the hash.
 */
package app.lottie;

import java.util.ArrayList;

import common.IconMapper;

public final class CharacterKey
{
    public final ArrayList paths;
    public final char character;
    public final double size;
    public final String fontFamily;
    public final String style;

    public CharacterKey(final ArrayList paths, final char character, final double size, final String fontFamily, final String style) {
        this.paths = paths;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    public static int hashKey(final char c, final String s, final String s2) {
        return s2.hashCode() + IconMapper.combineHash(c * '\u001f', 31, s);
    }

    @Override
    public final int hashCode() {
        return hashKey(this.character, this.style, this.fontFamily);
    }
}
