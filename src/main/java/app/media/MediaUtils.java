/*
 * Builds the image source for a gallery view from MediaStore content providers. createImageList
 * returns a single-image source when the parameters carry one URI. Otherwise it queries the
 * external image and video stores and the internal image store picked by the media-type bits,
 * drops the empty ones and merges the rest. The static block assigns the video URI during class
 * initialization, before any call can read it.
 */
package app.media;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.gallery.ImageSource;
import app.gallery.MediaStoreImageSource;
import app.gallery.MergedImageSource;
import app.gallery.SingleImageList;
import app.gallery.SingleImageSource;
import app.imageconfig.ImageRequestHelper;
import com.dorvira.tortedor.image.ImageManager$ImageListParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public abstract class MediaUtils {
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri videoUri;

    /**
     * mediaTypes is a bit set where bit 1 selects images and bit 4 selects video; for example, 5
     * with external storage mounted queries three stores before the empty ones are dropped.
     */
    public static ImageSource createImageList(ContentResolver cr, int mediaTypes, int sort, String bucketId) {
        ImageManager$ImageListParam param = new ImageManager$ImageListParam();
        param.storageType = StorageType.ALL;
        param.mediaTypes = mediaTypes;
        param.sort = sort;
        param.bucketId = bucketId;
        Uri uri = param.singleImageUri;
        // No content resolver, or an empty-list flag, yields an empty merged source.
        if (!param.emptyList && cr != null) {
            // A single-image URI skips the store queries and wraps just that URI.
            if (uri != null) {
                SingleImageSource singleImageList = new SingleImageSource();
                singleImageList.item = new ImageRequestHelper(false, cr, uri);
                return singleImageList;
            } else {
                boolean readExternal;
                String storageState = Environment.getExternalStorageState();
                // Read-only mounted storage still counts as readable, so the external stores are
                // queried in both states.
                if ("mounted".equals(storageState) || "mounted_ro".equals(storageState)) {
                    readExternal = true;
                } else {
                    readExternal = false;
                }
                ArrayList list = new ArrayList();
                if (readExternal) {
                    if ((mediaTypes & 1) != 0) {
                        // The last argument is 0 for image stores and 1 for the video store.
                        list.add(new MediaStoreImageSource(cr, imageUri, sort, bucketId, 0));
                    }
                    if ((mediaTypes & 4) != 0) {
                        list.add(new MediaStoreImageSource(cr, videoUri, sort, bucketId, 1));
                    }
                }
                // The internal image store is queried whatever the external storage state.
                if ((mediaTypes & 1) != 0) {
                    list.add(new MediaStoreImageSource(cr, MediaStore.Images.Media.INTERNAL_CONTENT_URI, sort, bucketId, 0));
                }

                // Drop sources that have no entries.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    SingleImageList singleImageList2 = (SingleImageList) iterator.next();
                    if (singleImageList2.getCount() == 0) {
                        // Empty sources are closed as they are removed from the list.
                        singleImageList2.close();
                        iterator.remove();
                    }
                }
                // A lone remaining source is returned unwrapped, and zero or several go into a
                // MergedImageSource built with the same sort.
                if (list.size() == 1) {
                    return (SingleImageList) list.get(0);
                }
                return new MergedImageSource((ImageSource[]) list.toArray(new ImageSource[list.size()]), sort);
            }
        }
        return new MergedImageSource(new ImageSource[0], sort);
    }

    static {
        Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        // videoUri is final, so it has to be assigned here in the static initializer.
        videoUri = Uri.parse("content://media/external/video/media");
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String.valueOf((Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera")
                .toLowerCase(Locale.ENGLISH).hashCode());
    }
}
