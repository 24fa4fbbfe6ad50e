/*
 * Callback pair that reports a popup's dismissal and, with its window, its showing.
 */
package popupmenu;

import android.widget.PopupWindow;

public interface PopupListener {

    void onPopupDismissed();

    void onPopupShown(PopupWindow popup);
}
