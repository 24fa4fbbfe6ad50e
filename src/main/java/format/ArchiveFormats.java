/*
 * The archive formats by the type numbers that the compress and decompress dialogs use (1 zip,
 * 2 alz, 3 egg), and the extensions that the explorer recognises as archives.
 */
package format;

import app.tortedor.AlzArchive;

public final class ArchiveFormats {
    /** Every archive extension that the explorer opens, in AlzArchive's order. */
    public static final String[] EXTENSIONS = AlzArchive.KNOWN_EXTENSIONS;

    private ArchiveFormats() {
    }

    /** The extension, without its dot, for a type: 2 alz, 3 egg, any other zip. */
    public static String getExtension(int type) {
        return type == 2 ? "alz" : type == 3 ? "egg" : "zip";
    }

    /** The name of the format of a type, which is its extension. */
    public static String getFormatName(int type) {
        return getExtension(type);
    }
}
