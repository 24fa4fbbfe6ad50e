/*
 * The app's merged runnable (its R8 name kept, as ThumnailSlider names it). Kind 1: rebuilds the
 * thumbnail strip's visible cells for its current adapter.
 */
package androidx.appcompat.widget;

import com.dorvira.example.view.ThumnailSlider;

public final class s1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public s1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ThumnailSlider slider = (ThumnailSlider) target;
        slider.removeAllItemViews();
        slider.updateVisibleItems();
    }
}
