/*
 * The app's merged layout runnable (named by its callers). Kind 0, posted by MenuWidget when its
 * size changes: lays the bar out again, so its items take the new size. Kind 13, posted by
 * ThumnailSlider when it gets an adapter before its first measure: builds the strip's cells once
 * the cell width is known.
 */
package menu;

import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.example.view.ThumnailSlider;

public final class LayoutRunnable implements Runnable {
    public final MenuWidget widget;
    public final ThumnailSlider slider;
    public final int kind;

    public LayoutRunnable(MenuWidget widget, int kind) {
        this.widget = widget;
        this.slider = null;
        this.kind = kind;
    }

    public LayoutRunnable(ThumnailSlider slider, int kind) {
        this.widget = null;
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            slider.removeAllItemViews();
            slider.updateVisibleItems();
            return;
        }
        widget.requestLayout();
    }
}
