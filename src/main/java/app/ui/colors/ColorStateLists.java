/*
 * Derives a three-state color list from a source list. Each entry takes the color of a related
 * source state, with its alpha doubled by getStateColor.
 */
package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

/// Color state list utilities.
public abstract class ColorStateLists {
	public static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
	public static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
	public static final int[] STATE_SELECTED_PRESSED =
			{ android.R.attr.state_selected, android.R.attr.state_pressed };
	public static final int[] STATE_SELECTED = { android.R.attr.state_selected };

	/// Creates a color state list from a source state list for the
	/// ___selected___, ___focused___ and default states.
	/// @param src The source color state list.
	/// @return A new color state list.
	public static ColorStateList createStateList(ColorStateList src) {
		// Order matters: ColorStateList uses the first matching entry, so selected beats focused,
		// and StateSet.NOTHING last acts as the fallback.
		int[][] states = new int[3][];
		int[] colors = new int[3];
		states[0] = STATE_SELECTED;
		// The selected entry takes the source's selected-and-pressed color, not its plain selected
		// color.
		colors[0] = getStateColor(src, STATE_SELECTED_PRESSED);
		colors[1] = getStateColor(src, states[1] = STATE_FOCUSED);
		states[2] = StateSet.NOTHING;
		// The default entry takes the source's pressed color.
		colors[2] = getStateColor(src, STATE_PRESSED);
		return new ColorStateList(states, colors);
	}

	/// Gets a color from a color state list with its alpha doubled, capped at 255.
	/// @param colors A color state list.
	/// @param state A state list.
	/// @return The adjusted color of the state, or transparent on
	/// {@code null}.
	public static int getStateColor(ColorStateList colors, int[] state) {
		// A null source gives color 0, so the alpha passed on is 0.
		int color = (colors != null) ? colors.getColorForState(state, colors.getDefaultColor()) : 0;
		// Example: alpha 64 becomes 128, while alpha 200 would be 400 and is capped at 255.
		int alpha = Math.min(Color.alpha(color) * 2, 255);
		return w2.a_2.f(color, alpha);
	}

	public static ColorStateList nonNullColors(ColorStateList colors) {
		// Returns a list of color 0 for null, so callers never get null back.
		return colors != null ? colors : ColorStateList.valueOf(0);
	}
}
