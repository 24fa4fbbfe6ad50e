package app.viewer;

import android.graphics.Bitmap;

/**
 * Forwards loaded bitmaps to a {@link ThumbnailListener} unless the request id is 2.
 */
public class GuardedBitmapCallback implements BitmapCallback {
  public final ThumbnailListener delegate;

  public long requestId;


  public GuardedBitmapCallback(ThumbnailListener l){
    delegate = l;
    requestId = 1L;
  }

  @Override
  public final void setRequestId(long requestId) {
    this.requestId = requestId;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    // Only request id 2 suppresses delivery. The default id 1 and every other value forward the
    // bitmap, null included.
    if(requestId == 2L) {
      return;
    } else {
      delegate.onBitmapReady(bitmap);
    }
  }
}
