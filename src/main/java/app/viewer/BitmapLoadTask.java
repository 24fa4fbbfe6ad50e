/*
 * AsyncTask that decodes the file at path scaled to width by height through the LoadCallback, then
 * hands the bitmap to the callback and removes path from the loader's key table. doInBackground
 * and onPostExecute route through loadBitmap and deliverBitmap, the two points subclasses
 * override.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import loading.LoadCallback;

import com.dorvira.tortedor.TorteDorAndroid;

import java.util.Hashtable;

public class BitmapLoadTask extends AsyncTask {

  public final LoadCallback loader;
  public final String path;
  public final long id;
  public final int width;
  public final int height;
  public final BitmapCallback callback;

  public BitmapLoadTask(LoadCallback loader, String path, long modificationTime, int reqWidth, int reqHeight, BitmapCallback callback) {
    this.loader = loader;
    this.path = path;
    this.id = modificationTime;
    this.width = reqWidth;
    this.height = reqHeight;
    this.callback = callback;
  }

  @Override
  public final void onPreExecute() {

  }

  @Override
  public Object doInBackground(Object [] args) {
    Bitmap bitmap = this.loadBitmap();
    return bitmap;
  }

  @Override
  public void onPostExecute(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    deliverBitmap(bitmap);
  }

  public Bitmap loadBitmap() {
    // A task cancelled before its background step starts returns null without decoding the file.
    if (!this.isCancelled()) {
      LoadCallback loader = this.loader;
      String path = this.path;
      long id = this.id;
      int height = this.height;
      return loader.decodeScaled( this.width, path, id, height, true);
    }
    return null;
  }


  @Override
  public final void onCancelled(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    TorteDorAndroid app = TorteDorAndroid.instance;

    // A bitmap that finished before cancellation is still delivered
    if (bitmap != null) {
      callback.onBitmapLoaded(bitmap);
      ((Hashtable) loader.key).remove(this.path);
    }

  }

  /**
   * Removing path after reporting means a load that produced null still clears its entry from the
   * key table.
   */
  public void deliverBitmap(Bitmap bitmap) {
    callback.onBitmapLoaded(bitmap);
    ((Hashtable) loader.key).remove(this.path);
  }


}
