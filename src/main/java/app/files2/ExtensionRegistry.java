/*
 * Extensions (lower case) whose files get a thumbnail in the file list instead of the extension
 * icon: images and videos that the image loader decodes, and the extra ones read from archives.
 */
package app.files2;

import java.util.Set;

public final class ExtensionRegistry {
    public static final Set<String> thumbnailExtensions = Set.of("jpg", "jpeg", "png", "gif", "bmp", "webp");
    public static final Set<String> extraThumbnailExtensions = Set.of("mp4", "3gp", "mkv", "webm");

    private ExtensionRegistry() {
    }
}
