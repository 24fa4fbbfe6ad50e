/*
 * Starts an AlbumArtLoadTask for one display item, sized to the icon's current measured width and
 * height and reporting to the given ThumbnailLoadCallback. Before execution, the task is stored in
 * LoadCallback's key table under the item's path. That is the same string FileListAdapter2 later
 * passes to cancelTask when the icon is reused.
 */
package app.filelist;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dorvira.tortedor.MediaChooserActivity;

import java.util.Hashtable;

import loading.LoadCallback;
import app.viewer.AlbumArtLoadTask;

public final class ThumbnailTask implements Runnable {
    public final FileListAdapter2 adapter;
    public final MediaChooserActivity.DisplayItem item;
    public final ImageView imageView;
    public final ThumbnailLoadCallback callback;

    public ThumbnailTask(FileListAdapter2 adapter, MediaChooserActivity.DisplayItem item, ImageView imageView, ThumbnailLoadCallback callback) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LoadCallback instance = LoadCallback.getInstance();
        FileListAdapter2 adapter = this.adapter;
        MediaChooserActivity activity = adapter.context;
        ContentResolver contentResolver = activity.getContentResolver();
        MediaChooserActivity.DisplayItem item = this.item;
        long id = item.mediaId;
        String path = item.path;
        // Sizes are read at run time, which is why FileListAdapter2 posts this task when the icon
        // has not been measured yet.
        final AsyncTask task = new AlbumArtLoadTask(instance, contentResolver, id, path, item.dateAdded, this.imageView.getMeasuredWidth(), this.imageView.getMeasuredHeight(), this.callback);
        ((Hashtable) instance.key).put(path, task);
        // AsyncTask.execute must be called on the main thread, and both a direct call from getView
        // and a posted run happen there.
        task.execute(new Void[0]);
    }
}
