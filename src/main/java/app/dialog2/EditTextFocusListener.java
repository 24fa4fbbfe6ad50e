/*
 * Each time the field gains focus, posts a TaskRunnable built from this listener onto the edit
 * text's message queue, so that task runs after the focus change has been handled; losing focus
 * does nothing.
 */
package app.dialog2;

import android.view.View;
import android.widget.EditText;

import app.archive2.ShowKeyboardOnShowListener;
import app.secure.TaskRunnable;

public final class EditTextFocusListener implements View.OnFocusChangeListener {

    public final ShowKeyboardOnShowListener callback;

    public final EditText editText;

    public EditTextFocusListener(ShowKeyboardOnShowListener showKeyboardOnShowListener, EditText editText) {
        this.callback = showKeyboardOnShowListener;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            editText.post(new TaskRunnable(this, 9));
        }
    }
}
