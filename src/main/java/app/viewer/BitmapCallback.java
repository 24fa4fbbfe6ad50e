package app.viewer;

import android.graphics.Bitmap;

/**
 * Encapsulates the reporting of loaded bitmaps.
 */
public interface BitmapCallback {


  /**
   * Sets the id an implementation may use to filter later deliveries.
   */
  void setRequestId(long requestId);

  /**
   * Called when a bitmap has finished loading.
   * @param bitmap the loaded bitmap
   */
  void onBitmapLoaded(Bitmap bitmap);
}
