/*
 * Prepares a dialog's name field once the dialog is shown, with kind choosing the dialog type: 0 a
 * CompressDialog, 1 an EditFavoriteDialog, anything else an EditDialog. Each branch does nothing
 * when the fragment has no activity.
 */
package app.archive2;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dialog2.EditDialog;
import app.dialog2.EditTextFocusListener;

import com.dorvira.tortedor.R;
import com.google.android.material.datepicker.t_2;

public final class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final DialogFragment fragment;

    public ShowKeyboardOnShowListener(DialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                CompressDialog fragment2 = (CompressDialog) this.fragment;
                if (fragment2.getActivity() != null) {
                    EditText editText = fragment2.fileNameEdit;
                    editText.requestFocus();
                    ((InputMethodManager) fragment2.getActivity().getSystemService("input_method")).showSoftInput(editText, 1);
                    break;
                }
                break;
            case 1:
                EditFavoriteDialog fragment3 = (EditFavoriteDialog) this.fragment;
                if (fragment3.getActivity() != null) {
                    ((InputMethodManager) fragment3.getActivity().getSystemService("input_method")).showSoftInput(fragment3.filenameEdit, 1);
                    // Besides showing the keyboard, this branch replaces the positive button's
                    // click handler.
                    fragment3.positiveButton.setOnClickListener(new t_2(this, 6));
                    break;
                }
                break;

            default:
                EditDialog fragment4 = (EditDialog) this.fragment;
                if (fragment4.getActivity() != null) {
                    // The field is looked up by id in the dialog's own view, so that view must
                    // already be inflated.
                    EditText editText2 = (EditText) fragment4.view.findViewById(R.id.dialog_view_filename);
                    editText2.setOnFocusChangeListener(new EditTextFocusListener(this, editText2));
                    editText2.requestFocus();
                    // Confirming passes the current field text to the dialog's listener; this
                    // handler does not dismiss the dialog.
                    fragment4.positiveButton.setOnClickListener(v -> fragment4.listener.onEditConfirm(fragment4, editText2.getText().toString()));
                    break;
                }
                break;
        }
    }
}
