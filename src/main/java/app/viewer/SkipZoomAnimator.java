/*
 * ZoomAnimator with no first-frame work; in mode 1 stop() returns false and leaves finished and
 * animationPending untouched, and any other mode stops as the base class does.
 */
package app.viewer;

import com.dorvira.example.image.ImageViewerActivity;

public final class SkipZoomAnimator extends ZoomAnimator {

  public final int mode; // 1: stop() is refused

  public SkipZoomAnimator(ImageViewerActivity v, int mode) {
    super(v);
    this.mode = mode;
  }


  @Override
  public boolean stop() {
    switch (this.mode) {
      case 1:  {
        return false;
      }
      default: {
        super.stop();
        return true;
      }
    }

  }

}
