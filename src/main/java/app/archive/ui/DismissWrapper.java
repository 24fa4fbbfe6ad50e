/*
 * Relays a popup's dismissal to a wrapped listener and then clears the fragment's popupWindow.
 * Clearing the field afterwards means the listener still sees the popup as active while it runs.
 */
package app.archive.ui;

import android.widget.PopupWindow;

import app.tortedor.callbacks.PopupDismissListener;

public final class DismissWrapper implements PopupWindow.OnDismissListener {
    public final int mode;
    public final ArchiveExplorerFragment fragment;
    public final PopupWindow.OnDismissListener listener;

    public DismissWrapper(ArchiveExplorerFragment fragment, PopupWindow.OnDismissListener listener, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        ArchiveExplorerFragment fragment = this.fragment;
        // The listener must be a PopupDismissListener, or this cast throws ClassCastException.
        PopupDismissListener dismissListener = (PopupDismissListener) listener;
        // Both mode branches do the same work.
        switch (mode) {
            case 0:
                dismissListener.onDismiss();
                fragment.popupWindow = null;
                return;
            default:
                dismissListener.onDismiss();
                fragment.popupWindow = null;
                return;
        }
    }
}
