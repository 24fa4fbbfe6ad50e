/*
 * Decodes one file's thumbnail for a list row off the main thread (scaled to the row's image
 * size) and sets it on the row's image view while the view still shows that entry. Decoded
 * thumbnails go into the loader's memory cache under name and size.
 */
package app.ui.filelist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import entries.FileEntry;
import models.NameSizeKey;
import thumbnails.FileTask;

public final class ThumbnailLoadTask extends AsyncTask<Object, Void, Bitmap> {
    public final ImageView imageView;
    public final FileEntry entry;
    public final boolean fromMemory;

    public ThumbnailLoadTask(ImageView imageView, FileEntry entry, boolean fromMemory) {
        this.imageView = imageView;
        this.entry = entry;
        this.fromMemory = fromMemory;
    }

    /** Shows bitmap when the view is still bound to this entry. */
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null && imageView.getTag() == entry) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        String path = entry.getPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int target = Math.max(1, Math.max(imageView.getWidth(), imageView.getHeight()));
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            FileTask.getInstance().memoryCache.put(new NameSizeKey(entry.getSize(), path), bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        FileTask.getInstance().running.remove(entry.getPath());
        onBitmapLoaded(bitmap);
    }
}
