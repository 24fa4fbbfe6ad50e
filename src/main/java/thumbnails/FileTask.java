/*
 * The list's thumbnail loader: one per process, with the memory cache of decoded thumbnails and
 * the loads still running, by key (a local path or a remote path), which a row that is reused for
 * another entry cancels.
 */
package thumbnails;

import android.os.AsyncTask;

import java.util.HashMap;

import cache.BitmapCache;

public final class FileTask {
    private static FileTask instance;

    public final BitmapCache memoryCache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
    public final HashMap running = new HashMap();

    public static synchronized FileTask getInstance() {
        if (instance == null) {
            instance = new FileTask();
        }
        return instance;
    }

    public synchronized void cancel(String key) {
        AsyncTask task = (AsyncTask) running.remove(key);
        if (task != null) {
            task.cancel(true);
        }
    }
}
