/*
 * Decodes a bitmap at a target width and height in the background and delivers it to a
 * BitmapListener. On delivery the task removes itself from the Hashtable held in the loader's data
 * field. Subclasses override loadBitmap or onBitmap to change where the image comes from or what
 * happens to it.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dorvira.tortedor.TorteDorAndroid;
import loading.LoadCallback;

import java.util.Hashtable;

public class BitmapTask extends AsyncTask {

    public final long id;
    public final String path;
    public final BitmapListener callback;

    public final LoadCallback loader;

    public final int width;
    public final int height;

    public BitmapTask(LoadCallback loader2, String filePath,
                      long mediaId, int width, int height, BitmapListener callback) {

        super();
        loader = loader2;
        path = filePath;
        id = mediaId;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public Bitmap loadBitmap() {
        // Returns null without decoding if the task was already cancelled.
        return !isCancelled()
                ? loader.decodeScaled(width, path, id, height, true)
                : null;
    }

    public void onBitmap(Bitmap bitmap) {
        callback.onBitmap(bitmap);
        ((Hashtable) loader.key).remove(this.path);
    }

    @Override
    public Object doInBackground(Object[] aobj) {
        return loadBitmap();
    }

    @Override
    public final void onCancelled(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        TorteDorAndroid application = TorteDorAndroid.instance;
        // A cancelled task that still produced a bitmap delivers it and removes itself; with a
        // null result neither happens, so the task stays in loader.key.
        if (bitmap != null) {
            callback.onBitmap(bitmap);
            ((Hashtable) loader.key).remove(this.path);
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        onBitmap(bitmap);
    }

    @Override
    public final void onPreExecute() {
    }
}
