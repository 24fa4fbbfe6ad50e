/*
 * Keeps a view's top margin equal to the top inset reported by the insets object plus a fixed
 * spacing scaled by screen density. The view is expected to sit in a FrameLayout.
 */
package solsavia.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

/** Sets the view's top margin to the top inset plus 12dp. */
public final class TopInsetListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final float density;

    public TopInsetListener(float density) {
        this.density = density;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The inset is read from insets.a with mask 519; its top field is in pixels.
        int top = insets.getInsets(519).top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast throws ClassCastException if the view's parent did not give it FrameLayout
        // parameters.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        // For example, a top of 80 and a density of 2.75 give 80 + (int) 33.0 = 113 pixels.
        int margin = top + ((int) (12 * this.density));
        // Parameters are reassigned only on a real change, so repeated inset passes do not keep
        // requesting layout.
        if (params.topMargin != margin) {
            params.topMargin = margin;
            view.setLayoutParams(params);
        }
        // The insets are returned unchanged, so other listeners still see the full values.
        return insets;
    }
}
