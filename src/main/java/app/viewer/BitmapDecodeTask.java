/*
 * AsyncTask that decodes the file at path: the delegate's onLoadStarted runs before the work, the
 * background step asks the LoadCallback for decode options and decodes with them, and the result,
 * possibly null, goes to the GuardedBitmapCallback.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import loading.LoadCallback;

public final class BitmapDecodeTask extends AsyncTask {

  public final LoadCallback loader;
  public final String path;
  public final long id;
  public final GuardedBitmapCallback callback;


  public BitmapDecodeTask(LoadCallback l, String path, long modificationTime, GuardedBitmapCallback c) {
    this.loader = l;
    this.path = path;
    // id holds the modification time passed in and goes to decodeBitmap with the path.
    this.id = modificationTime;
    this.callback = c;
  }

  @Override
  public final void onPreExecute() {
    callback.delegate.onLoadStarted();
  }

  @Override
  public final Object doInBackground(Object [] args) {
    String path = this.path;

    LoadCallback l = this.loader;
    BitmapFactory.Options o = l.getDecodeOptions(path);
    return l.decodeBitmap(this.path, this.id, o, false, false);
  }

  @Override
  public final void onPostExecute(Object obj) {
    Bitmap b = (Bitmap) obj;
    callback.onBitmapLoaded(b);
  }
}
