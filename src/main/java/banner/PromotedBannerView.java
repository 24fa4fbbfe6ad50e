/*
 * The card of the settings screen's promoted app: a ConstraintLayout that the screen fills in
 * code (text column and image side by side).
 */
package banner;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PromotedBannerView extends ConstraintLayout {

	public PromotedBannerView(Context context) {
		super(context);
	}
}
