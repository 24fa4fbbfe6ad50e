/*
 * Dismisses a popup when the menu key is released. It reports the key as handled only when it
 * closed the popup, so all other keys go on to the view.
 */
package app.archive.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class MenuKeyListener implements View.OnKeyListener {
    public final int mode;
    public final PopupWindow popupWindow;

    public MenuKeyListener(PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.popupWindow = popupWindow;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        PopupWindow popupWindow = this.popupWindow;
        // Close the popup when the menu key is released
        switch (mode) {
            case 0:
                // 82 is KEYCODE_MENU and action 1 is ACTION_UP; the repeat count must be 0, so
                // auto-repeat events from a held key are ignored.
                if (keyCode == 82 && event.getRepeatCount() == 0 && event.getAction() == 1) {
                    popupWindow.dismiss();
                    handled = true;
                }
                return handled;
            default:
                // This branch matches mode 0 exactly, so mode does not change behaviour.
                if (keyCode == 82 && event.getRepeatCount() == 0 && event.getAction() == 1) {
                    popupWindow.dismiss();
                    handled = true;
                }
                return handled;
        }
    }
}
