/*
 * Key listener of a MenuWidget's popup content: the back key closes the popup.
 */
package menu;

import android.view.KeyEvent;
import android.view.View;

import com.dorvira.example.menubar.MenuWidget;

public final class OnEncodingChangedListener implements View.OnKeyListener {
    public final MenuWidget widget;
    public final int kind;

    public OnEncodingChangedListener(MenuWidget widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // dismissPopup's result becomes the handled flag, so when it reports false the back
            // press goes on to the next handler. Only key-up acts, so one press dismisses at most
            // once.
            return widget.dismissPopup();
        }
        return false;
    }
}
