/*
 * The MediaStore collection that holds files of a MIME type: images, video and audio have their
 * own tables, anything else is in Files.
 */
package media;

import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUris {

    private MediaStoreUris() {
    }

    public static Uri forMimeType(String mimeType) {
        String type = mimeType == null ? "" : mimeType;
        if (type.startsWith("image/")) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        if (type.startsWith("video/")) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (type.startsWith("audio/")) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Files.getContentUri("external");
    }
}
