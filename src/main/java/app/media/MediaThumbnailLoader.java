package app.media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/** The media store's small thumbnail of a picture or a video, by its row id. */
public final class MediaThumbnailLoader {
    private static final MediaThumbnailLoader instance = new MediaThumbnailLoader();

    public static MediaThumbnailLoader getInstance() {
        return instance;
    }

    public Bitmap loadThumbnail(ContentResolver resolver, long id, boolean video) {
        return video
                ? MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null)
                : MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }
}
