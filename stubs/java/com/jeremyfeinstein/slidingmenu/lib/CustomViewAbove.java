// Stand-in for SlidingMenu's CustomViewAbove (the library is not served by any registry): only the
// members that app.ui.ListenerAdapter's page listener reads. The content view above the menus.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewAbove extends FrameLayout {
    /** Page changes of the content view (0 = menu open, 1 = content, 2 = second menu). */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private CustomViewBehind customViewBehind;

    public CustomViewAbove(Context context) {
        super(context);
    }

    public void setCustomViewBehind(CustomViewBehind behind) {
        customViewBehind = behind;
    }

    public CustomViewBehind getCustomViewBehind() {
        return customViewBehind;
    }
}
