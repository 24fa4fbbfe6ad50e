/*
 * Decodes one image file off the UI thread for a BitmapCallbackWrapper. onPreExecute shows the
 * target's loading state. doInBackground reads the file's options and loads the image at the given
 * index with them. onPostExecute hands the result to the wrapper, which drops it if its state is
 * 2.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import loading.LoadCallback;

public final class ImageDecodeTask extends AsyncTask {

    public final BitmapCallbackWrapper callback;

    public final long index;

    public final String path;

    public final LoadCallback loader;

    public ImageDecodeTask(LoadCallback loader2, String filePath,
                           long pageId, BitmapCallbackWrapper callback) {
        super();

        path = filePath;
        loader = loader2;
        index = pageId;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] arrObj) {
        BitmapFactory.Options options = loader.getDecodeOptions(path);
        return loader.decodeBitmap(path, index, options, false, false);
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        callback.onBitmap(bitmap);
    }

    @Override
    public final void onPreExecute() {
        callback.target.showLoading();
    }
}
