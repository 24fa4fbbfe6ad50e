/*
 * A queued load request holding an entry index, its path and the callback that receives the
 * bitmap.
 */
package app.media;

import app.viewer.BitmapCallback;

public class LoadItem {
  public int index;
  
  public BitmapCallback callback2;
  
  public String path;
  
  public LoadItem(int paramInt, String paramString, BitmapCallback paramBitmapCallback) {
    this.index = paramInt;
    this.callback2 = paramBitmapCallback;
    this.path = paramString;
  }
  
  @Override
  public boolean equals(Object paramObject) {
    // Only the index is compared, and a ThumbnailItem never matches, so plain and thumbnail
    // requests for one index stay distinct.
    if (paramObject instanceof ThumbnailItem)
      return false; 
    return (paramObject instanceof LoadItem) ? ((this.index == ((LoadItem)paramObject).index)) : false;
  }

  public LoadItem() {
  }
}
