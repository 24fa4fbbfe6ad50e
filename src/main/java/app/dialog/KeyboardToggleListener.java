/*
 * When the checkbox in CompressDialog toggles, focus moves to the dialog root and the soft
 * keyboard is hidden. The listener then shows targetView and the show-password checkbox when
 * checked, and hides both when unchecked.
 */
package app.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

public final class KeyboardToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CompressDialog fragment;
    public final View targetView;

    public KeyboardToggleListener(final CompressDialog fragment, final View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final CompressDialog fragment = this.fragment;
        fragment.dialogView.requestFocus();
        ((InputMethodManager) fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(fragment.fileNameEdit.getWindowToken(), 0);

        final View targetView = this.targetView;
        // 0 and 8 are View.VISIBLE and View.GONE, so both views always end up with the same
        // visibility.
        targetView.setVisibility(isChecked ? 0 : 8);
        fragment.showPasswordCheck.setVisibility(!isChecked ? 8 : 0);
    }

}
