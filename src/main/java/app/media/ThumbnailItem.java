/*
 * A load request that also carries the target width and height used to scale the decoded bitmap.
 */
package app.media;

import app.viewer.BitmapCallback;

public final class ThumbnailItem extends LoadItem {
  public int width;
  
  public int height;
  
  public ThumbnailItem(int paramInt1, String paramString, int paramInt2, int paramInt3, BitmapCallback paramBitmapCallback) {
    super(paramInt1, paramString, paramBitmapCallback);
    this.width = paramInt2;
    this.height = paramInt3;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    // Equal only to another ThumbnailItem with the same index; the size is ignored, and a plain
    // LoadItem never matches.
    return !(paramObject instanceof ThumbnailItem) ? false : ((this.index == ((ThumbnailItem)paramObject).index));
  }

  public ThumbnailItem() {
  }
}
