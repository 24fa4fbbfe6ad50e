/*
 * Applies a loaded thumbnail bitmap to an ImageView for one FileEntry, using a center-crop scale
 * and a list-thumbnail border. Unless useCenterCrop is set, the bitmap is applied only while the
 * view's tag still equals the entry it was requested for. Otherwise the bitmap is recycled unless
 * LoadCallback still caches it. The cache lookup uses the entry's modification time with its path,
 * or for archive entries with ArchiveManager's cache key.
 */
package app.filelist;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvira.tortedor.R;

import loading.LoadCallback;
import app.viewer.BitmapCallback;
import archive.ArchiveManager;
import archive.entries.CompressedFileEntry;
import archive.entries.NormalFileEntry;
import entries.FileEntry;

public final class ThumbnailCallback implements BitmapCallback {
    public final ImageView imageView;
    public final FileEntry item;
    /**
     * When true, the bitmap is shown without checking whether the view still belongs to item.
     */
    public final boolean useCenterCrop;

    public ThumbnailCallback(ImageView imageView, FileEntry item, boolean useCenterCrop) {
        this.imageView = imageView;
        this.item = item;
        this.useCenterCrop = useCenterCrop;
    }

    @Override
    public final void setRequestId(long id) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null or already recycled bitmap is ignored and the view is left unchanged.
        if ((bitmap != null) && !bitmap.isRecycled()) {
            if (this.useCenterCrop) {
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.imageView.setImageBitmap(bitmap);
                this.imageView.setBackgroundResource(R.drawable.border_list_thumb);
                return;
            }
            Object tag = this.imageView.getTag();
            FileEntry entry = tag instanceof FileEntry ? (FileEntry) tag : null;
            if ((entry != null) && entry.equals(this.item)) {
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.imageView.setImageBitmap(bitmap);
                this.imageView.setBackgroundResource(R.drawable.border_list_thumb);
                return;
            }
            // The view was reused for another entry: free the bitmap unless the loader still holds it
            if (this.item instanceof NormalFileEntry) {
                LoadCallback bitmapLoader = LoadCallback.getInstance();
                NormalFileEntry item = (NormalFileEntry) this.item;
                if (!bitmapLoader.hasCached(item.lastModified, item.path)) {
                    bitmap.recycle();
                }
            } else if (this.item instanceof CompressedFileEntry) {
                ArchiveManager session = ArchiveManager.getInstance();
                CompressedFileEntry item = (CompressedFileEntry) this.item;
                // Archive entries are looked up by ArchiveManager's cache key for their name
                // inside the archive rather than by a file path. Entries of any other type keep
                // their bitmap.
                if (!LoadCallback.getInstance().hasCached(item.lastModified, session.getCacheKey(item.nameInArchive))) {
                    bitmap.recycle();
                }
            }
        }
    }
}
