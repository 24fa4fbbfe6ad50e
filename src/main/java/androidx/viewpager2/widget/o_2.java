/*
 * The app's merged runnable (its R8 name kept, as ThumnailSlider names it): scrolls the thumbnail
 * strip so that the cell of position is the first one shown (clamped to the strip's range), ending
 * any running fling first.
 */
package androidx.viewpager2.widget;

import com.dorvira.example.view.ThumnailSlider;

public final class o_2 implements Runnable {
    public final ThumnailSlider slider;
    public final int position;

    public o_2(ThumnailSlider slider, int position) {
        this.slider = slider;
        this.position = position;
    }

    @Override
    public void run() {
        if (!slider.scroller.isFinished()) {
            slider.scroller.forceFinished(true);
        }
        slider.scrollTo(slider.thumnailWidth * slider.clampScrollPosition(position), 0);
    }
}
