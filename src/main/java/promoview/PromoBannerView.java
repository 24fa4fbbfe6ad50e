/*
 * The home screen's promoted-app banner: a FrameLayout that ExplorerHomeFragment fills in code (a
 * row of icon and texts, and the close area at its end).
 */
package promoview;

import android.content.Context;
import android.widget.FrameLayout;

public final class PromoBannerView extends FrameLayout {

    public PromoBannerView(Context context) {
        super(context);
    }
}
