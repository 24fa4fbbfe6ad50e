package app.viewer;

import android.graphics.Bitmap;

/**
 * Receives the progress of a thumbnail load.
 */
public interface ThumbnailListener {

  /**
   * Called before loading begins.
   */
  void onLoadStarted();

  /**
   * Called when loading has finished.
   * @param b the loaded bitmap, or {@code null} on failure
   */
  void onBitmapReady(Bitmap b);

}
