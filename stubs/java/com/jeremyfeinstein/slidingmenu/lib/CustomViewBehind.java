// Stand-in for SlidingMenu's CustomViewBehind (the library is not served by any registry): only the
// member that app.ui.ListenerAdapter's page listener calls. The menu view behind the content.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewBehind extends FrameLayout {
    private boolean childrenEnabled = true;

    public CustomViewBehind(Context context) {
        super(context);
    }

    /** While disabled, touches do not reach the menu's children. */
    public void setChildrenEnabled(boolean enabled) {
        childrenEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return !childrenEnabled;
    }
}
