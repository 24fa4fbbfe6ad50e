/*
 * When the EditText gains focus, posts a DelayedRunnable (tag 13) on it, so the runnable runs
 * later on the UI thread. Losing focus does nothing. owner and editText are kept so the runnable,
 * which receives this listener, can reach them.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import app.dialog.FocusOnShowListener;
import common.DelayedRunnable;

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
            DelayedRunnable delayedRunnable = new DelayedRunnable(this, 13);
            editText.post(delayedRunnable);
        }
    }
}
