/*
 * Moves the viewer's pager to one position without animation; with kind 0 it first records the
 * pager's width and height as the view size and attaches the viewer's adapter.
 */
package app.viewer;

import com.dorvira.example.image.ImageViewerActivity;

public final class ViewerPageRunnable implements Runnable {

  public final ImageViewerActivity v;
  public final int position;
  public final int kind;  // 0: measure the pager and attach the adapter first, otherwise only move to the page

  public ViewerPageRunnable(ImageViewerActivity v, int target, int kind) {
    this.kind = kind;
    this.v = v;
    this.position = target;

  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:{
        ImageViewerActivity v = this.v;

        // viewWidth and viewHeight are stored before setAdapter, so any page built while the
        // adapter is attached sees this size.
        v.viewWidth = v.imagePager.getWidth();
        v.viewHeight = v.imagePager.getHeight();


        v.imagePager.setAdapter(v.viewerHelper);
        v.imagePager.setCurrentItem(this.position, false);
        break;
      }
      default:{
        ImageViewerActivity v = this.v;

        v.imagePager.setCurrentItem(this.position, false);

        break;
      }
    }

  }
}
