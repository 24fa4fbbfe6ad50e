/*
 * A ZoomAnimator whose isFinished refuses in mode 1, returning false without touching any state;
 * every other mode uses the base isFinished.
 */
package app.bitmap;

import com.dorvira.example.image.ImageViewerActivity;

public final class ScaleAnimator extends ZoomAnimator {
    public final int mode;


    public ScaleAnimator(ImageViewerActivity verticalViewPager, int mode) {
        super(verticalViewPager);
        this.mode = mode;
    }

    @Override
    public boolean isFinished() {
        switch (mode) {
            case 1:
                return false;

            default:
                return super.isFinished();
        }
    }
}
