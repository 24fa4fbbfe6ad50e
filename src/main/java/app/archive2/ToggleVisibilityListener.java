/*
 * When a checkbox changes, moves focus to the dialog's root view and hides the soft keyboard. It
 * then shows the given panel and the edit-password checkbox if the box is checked, or removes both
 * from the layout if not.
 */
package app.archive2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final View panel;
    public final CompressDialog fragment;

    public ToggleVisibilityListener(CompressDialog fragment, View panel) {
        this.fragment = fragment;
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CompressDialog fragment2 = this.fragment;
        View view = fragment2.rootView;
        view.requestFocus();
        EditText fileNameEdit = fragment2.fileNameEdit;
        // 8 is View.GONE and 0 is View.VISIBLE, so an unchecked box also frees the panel's space.
        int i2 = 8;
        ((InputMethodManager) fragment2.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(fileNameEdit.getWindowToken(), 0);
        View view2 = this.panel;
        if (z) {
            i2 = 0;
        }
        view2.setVisibility(i2);
        fragment2.editPasswordCheckBox.setVisibility(!z ? 8 : 0);
    }
}
