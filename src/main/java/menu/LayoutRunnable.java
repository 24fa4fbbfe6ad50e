/*
 * Posted by MenuWidget when its size changes: lays the bar out again, so its items take the new
 * size.
 */
package menu;

import com.dorvira.example.menubar.MenuWidget;

public final class LayoutRunnable implements Runnable {
    public final MenuWidget widget;
    public final int kind;

    public LayoutRunnable(MenuWidget widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void run() {
        widget.requestLayout();
    }
}
