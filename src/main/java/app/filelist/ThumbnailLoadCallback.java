/*
 * Delivers a media thumbnail to a list icon only if the icon's tag still holds the position it was
 * requested for, as set by FileListAdapter2.getView. Otherwise the bitmap is recycled unless
 * LoadCallback still caches it under the item's dateAdded and path.
 */
package app.filelist;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.R;

import loading.LoadCallback;
import app.viewer.BitmapCallback;

public final class ThumbnailLoadCallback implements BitmapCallback {
    public final ImageView imageView;
    public final int position;
    public final MediaChooserActivity.DisplayItem item;

    public ThumbnailLoadCallback(ImageView imageView, int position, MediaChooserActivity.DisplayItem item) {
        this.imageView = imageView;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void setRequestId(long id) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the view as it is.
        if (bitmap != null) {
            ImageView imageView = this.imageView;
            Integer tag = (Integer) imageView.getTag();
            // For example, a request for position 4 whose icon was recycled for position 9 falls
            // through to the recycle check below.
            if (tag != null && tag.equals(this.position)) {
                imageView.setBackgroundResource(R.drawable.border_gallery_thumb);
                imageView.setImageBitmap(bitmap);
                return;
            }
            // The view now shows another row: free the bitmap unless the loader still holds it
            LoadCallback instance = LoadCallback.getInstance();
            MediaChooserActivity.DisplayItem item = this.item;
            if (!instance.hasCached(item.dateAdded, item.path)) {
                bitmap.recycle();
            }
        }
    }
}
