/*
 * Undoes popup-related UI when a popup closes: kind 0 deselects the main screen's sort button,
 * kind 1 its encoding button, and any other kind passes the dismissal on to the owning popup.
 */
package app.tortedor.callbacks;

import android.widget.PopupWindow;

import com.dorvira.tortedor.MainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public PopupDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        // The type of target must match the kind, or the cast fails when the popup is dismissed.
        switch (kind) {
            case 0:
                ((MainActivity) target).sortButton.setSelected(false);
                return;
            case 1:
                ((MainActivity) target).encodingButton.setSelected(false);
                return;
            default:
                ((PopupWindow.OnDismissListener) target).onDismiss();
        }
    }
}
