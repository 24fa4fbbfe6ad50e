/*
 * Takes the promoted banner's colours from the context's theme: the accent colour, and the
 * primary and secondary text colours for its text and icon.
 */
package resolvers;

import android.content.Context;
import android.content.res.TypedArray;

import theme.PromotionTheme;

public final class ThemeResolver {

	private ThemeResolver() {
	}

	public static PromotionTheme resolve(Context context) {
		// The ids go in ascending order, as obtainStyledAttributes asks.
		TypedArray values = context.obtainStyledAttributes(new int[]{
				android.R.attr.textColorPrimary, android.R.attr.textColorSecondary, android.R.attr.colorAccent});
		try {
			return new PromotionTheme(values.getColor(2, 0xFF1E88E5), values.getColor(0, 0xFF202020),
					values.getColor(1, 0xFF757575));
		} finally {
			values.recycle();
		}
	}
}
