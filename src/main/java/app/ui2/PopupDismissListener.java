/*
 * Clears the selected state of the button whose popup was dismissed: index 0 maps to the sort
 * button, and any other index to the encoding button.
 */
package app.ui2;

import android.widget.PopupWindow;

import com.dorvira.tortedor.MainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public final int index;

    /**
     * index picks the button in onDismiss; every value other than 0 behaves the same.
     */
    public PopupDismissListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        final int index = this.index;
        final MainActivity activity = this.activity;

        switch(index) {
            case 0:
                activity.sortButton.setSelected(false);
                return;
            default:
                activity.encodingButton.setSelected(false);
                return;
        }
    }
}
