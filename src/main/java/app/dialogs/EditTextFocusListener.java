/*
 * When the EditText gains focus, posts a runnable on it that shows the soft keyboard for it, so
 * it runs later on the UI thread. Losing focus does nothing.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dialog.FocusOnShowListener;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final FocusOnShowListener owner;
    public final EditText editText;

    public EditTextFocusListener(FocusOnShowListener focusOnShowListener, EditText editText) {
        this.owner = focusOnShowListener;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            editText.post(() -> ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
        }
    }
}
