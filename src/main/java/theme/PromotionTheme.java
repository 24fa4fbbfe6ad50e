/*
 * The colours of the promoted banner: accent (its border and highlighted words), text and icon.
 */
package theme;

public final class PromotionTheme {
	public final int accentColor;
	public final int textColor;
	public final int iconColor;

	public PromotionTheme(int accentColor, int textColor, int iconColor) {
		this.accentColor = accentColor;
		this.textColor = textColor;
		this.iconColor = iconColor;
	}
}
