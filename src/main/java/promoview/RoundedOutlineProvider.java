/*
 * Clips a view (the promoted app's icon) to its bounds with rounded corners; the view must also
 * set clipToOutline. kind is kept as the callers pass it.
 */
package promoview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final View view;
    public final int kind;

    public RoundedOutlineProvider(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void getOutline(View target, Outline outline) {
        float radius = 8 * target.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
    }
}
