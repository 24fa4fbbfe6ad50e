/*
 * Supplies the viewer's pages from a list of FileItem records passed in the launching intent, and
 * sends thumbnail and full-image loads through the shared LoadCallback singleton. initFromIntent must
 * run first: it fills items and stores the display size on LoadCallback, and every other method looks
 * up items by page position. Both load paths first check an ImageCache keyed by last-modified time
 * and path. A hit is answered at once; a miss starts an asynchronous task that reports through a
 * BitmapCallbackWrapper.
 */
package com.dorvira.example.image;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.LruCache;
import android.view.Display;

import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.BoxedImageView;
import com.google.android.gms.common.api.internal.n_2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.cache.ImageCache;
import app.storage2.CacheKey;
import loading.LoadCallback;
import app.bitmap.BitmapCallbackWrapper;
import app.viewer.BitmapLoadTask;
import app.bitmap.ImageDecodeTask;
import app.bitmap.ProgressListener;

public class ExampleImageViewerActivity extends ImageViewerActivity {
    /**
     * Filled by initFromIntent from a parcelable extra and null before then;
     * getParcelableArrayListExtra also returns null when the extra is absent.
     */
    public ArrayList items;

    /**
     * Position must lie in 0..getPageCount()-1, otherwise ArrayList.get throws.
     */
    public final FileItem getItem(int i) {
        return (FileItem) this.items.get(i);
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public final void bindThumbnail(BoxedImageView boxedImageView, int i) {
        FileItem item = getItem(i);
        if (item != null) {
            // Only the content description is set here; the bitmap itself arrives through
            // loadThumbnail.
            boxedImageView.setContentDescription(item.getName());
        }
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public void cancelLoad(int i) {
        FileItem item = getItem(i);
        // Running tasks are keyed by file path, so this cancels whatever LoadCallback holds under this
        // item's path.
        LoadCallback.getInstance().cancelTask(item.path);
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public final int getPageCount() {
        return this.items.size();
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public int initFromIntent(Bundle bundle) {
        String stringExtra = getIntent().getStringExtra("image_folder_name");
        getSupportActionBar().setTitle(stringExtra);
        setTitle("Image Viewr");
        this.items = getIntent().getParcelableArrayListExtra("image_file_infos");
        // Defaults to 0; the base class turns a returned -1 into 0 only when there is no saved
        // state.
        int intExtra = getIntent().getIntExtra("selected_position", 0);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        LoadCallback fileTask = LoadCallback.getInstance();
        int i = point.x;
        int i2 = point.y;
        // The display size is written onto the singleton before the base class can start any load.
        fileTask.width = i;
        fileTask.height = i2;
        return intExtra;
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public void loadImage(int i, int i2, int i3, ProgressListener progressListener) {
        FileItem item = getItem(i);
        BitmapCallbackWrapper bitmapCallbackWrapper = new BitmapCallbackWrapper(progressListener);
        LoadCallback fileTask = LoadCallback.getInstance();
        String str = item.path;
        long j = item.lastModified;
        LruCache lruCache = (ImageCache) fileTask.extra;
        Bitmap bitmap = (Bitmap) lruCache.get(new CacheKey(str, j));
        if (bitmap == null) {
            Bitmap cachedBitmap = (Bitmap) lruCache.get(new CacheKey(str, j));
            AsyncTask task = new BitmapLoadTask(fileTask, str, j, i2, i3, bitmapCallbackWrapper);
            ((Hashtable) fileTask.key).put(str, task);
            // The task is stored under its path before execute so cancelLoad can find it; a second
            // load of the same path replaces the earlier Hashtable entry.
            task.execute(new Void[0]);
            return;
        }
        // A cache hit is delivered synchronously on the calling thread, before loadImage returns.
        bitmapCallbackWrapper.onBitmap(bitmap);
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public void loadThumbnail(int i, n_2 n_2Var) {
        FileItem item = getItem(i);
        BitmapCallbackWrapper bitmapCallbackWrapper = new BitmapCallbackWrapper(n_2Var);
        LoadCallback fileTask = LoadCallback.getInstance();
        String str = item.path;
        long j = item.lastModified;
        // Thumbnails use the owner cache, not the extra cache used for full images, and the
        // decode task is not put into runningTasks.
        Bitmap bitmap = (Bitmap) ((ImageCache) fileTask.owner).get(new CacheKey(str, j));
        if (bitmap == null) {
            new ImageDecodeTask(fileTask, str, j, bitmapCallbackWrapper).execute(new Void[0]);
            return;
        }
        bitmapCallbackWrapper.onBitmap(bitmap);
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public void onImageClick(int i) {
        getItem(i);
    }

    @Override // com.dorvira.example.image.ImageViewerActivity
    public void releasePage(int i) {
        getItem(i);
    }
}
