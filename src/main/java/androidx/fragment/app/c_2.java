/*
 * The app's merged Runnable (its R8 name kept, as app.ui.filelist.FileListAdapter names it).
 * Kind 26 starts the thumbnail of a list row once its image view has a size: from the shared
 * bitmap loader's thumbnail cache when it is there, otherwise by a BitmapLoadTask that the loader
 * keeps under the path (a reused row cancels it) and that hands the picture to a ThumbnailCallback;
 * an entry of the archive shown goes to the archive's picture queue (ArchiveManager) instead.
 */
package androidx.fragment.app;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.util.Hashtable;

import app.media.ThumbnailItem;
import archive.ArchiveManager;
import archive.entries.CompressedFileEntry;

import app.cache.ImageCache;
import loading.LoadCallback;
import app.filelist.ThumbnailCallback;
import app.storage2.CacheKey;
import app.viewer.BitmapLoadTask;
import entries.FileEntry;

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
        LoadCallback loader = LoadCallback.getInstance();
        String path = entry.getPath();
        ThumbnailCallback callback = new ThumbnailCallback(imageView, entry, false);
        ArchiveManager session = ArchiveManager.current();
        if (entry instanceof CompressedFileEntry && !new File(path).exists() && session != null && session.archiveInfo != null) {
            // an entry of the archive shown: the archive's picture queue extracts and scales it
            session.enqueue(new ThumbnailItem(((CompressedFileEntry) entry).indexInArchive, session.archiveInfo.extra,
                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), callback));
            return;
        }
        Bitmap cached = ((ImageCache) loader.owner).get(new CacheKey(path, entry.getLastModified()));
        if (cached != null) {
            callback.onBitmapLoaded(cached);
            return;
        }
        loader.cancelTask(path);
        BitmapLoadTask task = new BitmapLoadTask(loader, path, entry.getLastModified(),
                imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), callback);
        ((Hashtable) loader.key).put(path, task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
