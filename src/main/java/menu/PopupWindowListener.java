/*
 * Hears a MenuWidget's sub-item popup open and close, so that its owner can dismiss it later.
 */
package menu;

import android.widget.PopupWindow;

public interface PopupWindowListener {
    void onPopupWindowShown(PopupWindow window);

    void onPopupWindowDismissed();
}
