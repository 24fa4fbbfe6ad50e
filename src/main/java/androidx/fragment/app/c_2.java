/*
 * The app's merged Runnable (its R8 name kept, as app.ui.filelist.FileListAdapter names it).
 * Kind 26 starts the thumbnail of a list row once its image view has a size: from the memory
 * cache when it is there, otherwise by a ThumbnailLoadTask that the loader keeps by path.
 */
package androidx.fragment.app;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.ui.filelist.ThumbnailLoadTask;
import entries.FileEntry;
import models.NameSizeKey;
import thumbnails.FileTask;

public final class c_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        FileEntry entry = (FileEntry) a;
        ImageView imageView = (ImageView) b;
        if (imageView.getTag() != entry) {
            return;
        }
        FileTask loader = FileTask.getInstance();
        Bitmap cached = loader.memoryCache.get(new NameSizeKey(entry.getSize(), entry.getPath()));
        ThumbnailLoadTask task = new ThumbnailLoadTask(imageView, entry, cached != null);
        if (cached != null) {
            task.onBitmapLoaded(cached);
            return;
        }
        loader.cancel(entry.getPath());
        synchronized (loader) {
            loader.running.put(entry.getPath(), task);
        }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
