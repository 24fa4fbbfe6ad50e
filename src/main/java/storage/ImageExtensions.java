/*
 * Extensions (lower case) of the images that the image viewer opens from the file list.
 */
package storage;

import java.util.Set;

public final class ImageExtensions {
    public static final Set<String> ALL = Set.of("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");

    private ImageExtensions() {
    }
}
