/*
 * A one-line text followed by a chevron icon (a link line of the promoted banner): the icon sits
 * after the text with the given spacing in pixels.
 */
package banner;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

public final class ChevronTextView extends AppCompatTextView {

	public ChevronTextView(Context context, Drawable chevron, int spacingPx) {
		super(context, null);
		setCompoundDrawablesRelative(null, null, chevron, null);
		setCompoundDrawablePadding(spacingPx);
	}
}
