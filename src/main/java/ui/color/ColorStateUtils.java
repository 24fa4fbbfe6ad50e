/*
 * Static helpers for ColorStateList: one swaps null for a fully transparent list, and the others
 * build a three-state list from colors picked out of a source list with their alpha doubled and
 * capped at 255.
 */
package ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/**
 * Builds ColorStateLists with a raised alpha.
 */
public abstract class ColorStateUtils {

    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE = {
            android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = {android.R.attr.state_selected};

    public static ColorStateList createAlphaStateList(ColorStateList colorStateList) {
        // A ColorStateList uses the first spec that matches, so selected wins over focused, and
        // StateSet.NOTHING, which matches any state, must stay last as the fallback.
        return new ColorStateList(
                new int[][]{
                        SELECTED_STATE,
                        FOCUSED_STATE,
                        StateSet.NOTHING,
                },
                new int[]{
                        getStateColorWithAlpha(colorStateList, SELECTED_PRESSED_STATE),
                        getStateColorWithAlpha(colorStateList, FOCUSED_STATE),
                        getStateColorWithAlpha(colorStateList, PRESSED_STATE),
                });
    }

    public static ColorStateList nonNullOrTransparent(ColorStateList colorStateList) {
        if (colorStateList != null) {
            return colorStateList;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    public static int getStateColorWithAlpha(ColorStateList colorStateList, int[] state) {
        // A null list yields Color.TRANSPARENT, whose alpha of 0 stays 0 after doubling.
        int color = (colorStateList != null)
                ? colorStateList.getColorForState(state, colorStateList.getDefaultColor())
                : Color.TRANSPARENT;

        // Doubling then clamping: alpha 64 becomes 128, and alpha 200 becomes 400, clamped to 255.
        int alpha = 2 * Color.alpha(color);
        int alphaClamped = Math.min(alpha, 255);
        return ColorUtils.setAlphaComponent(color, alphaClamped);
    }
}
