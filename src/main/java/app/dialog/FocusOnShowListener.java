/*
 * One show listener shared by three dialogs; kind chooses the dialog type, and the fragment is
 * cast to match. Kind 0 focuses the CompressDialog file name field and asks for the soft keyboard.
 * Kind 1 asks for the keyboard on EditFavoriteDialogFragment's name field and sets a new
 * positive-button listener. Any other kind focuses EditFileNameDialog's file name field and sets a
 * new positive-button listener. Each branch does nothing once the fragment is detached from its
 * activity.
 */
package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dialogs.EditFileNameDialog;
import app.dialogs.EditTextFocusListener;

import com.dorvira.tortedor.R;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {

    public final int kind;

    public final DialogFragment fragment;

    public FocusOnShowListener(final DialogFragment fragment, int k) {
        this.kind = k;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        switch (this.kind) {
            case 0: {
                // The fragment must match kind, otherwise this cast throws a ClassCastException
                // when the dialog shows.
                final CompressDialog fragment = (CompressDialog) this.fragment;
                if (fragment.getActivity() != null) {
                    fragment.fileNameEdit.requestFocus();

                    InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_IMPLICIT makes this an implicit request, which the system may decline.
                    imm.showSoftInput(fragment.fileNameEdit, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 1: {
                final EditFavoriteDialogFragment fragment = (EditFavoriteDialogFragment) this.fragment;
                if (fragment.getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(fragment.nameEdit, InputMethodManager.SHOW_IMPLICIT);

                    // OK hands the typed name and the normalized path to the favorites list, which
                    // checks and stores them, then closes the dialog.
                    fragment.positiveButton.setOnClickListener(view -> {
                        app.archive.ui.FavoriteEntry entry = fragment.targetListener;
                        entry.folder.editFavorite(entry.info, fragment.nameEdit.getText().toString(),
                                EditFavoriteDialogFragment.normalizePath(fragment, fragment.pathEdit.getText().toString()));
                        fragment.dismiss();
                    });
                }
                return;
            }
            default: {
                final EditFileNameDialog fragment = (EditFileNameDialog) this.fragment;

                if (fragment.getActivity() != null) {
                    final EditText nameEdit = fragment.dialogView.findViewById(R.id.dialog_view_filename);
                    // The focus listener is attached before requestFocus, so it also sees this
                    // first gain of focus.
                    nameEdit.setOnFocusChangeListener(new EditTextFocusListener(this, nameEdit));
                    nameEdit.requestFocus();

                    fragment.positiveButton.setOnClickListener(view -> fragment.listener.onDialogConfirm(fragment, nameEdit.getText().toString()));
                }
            }
        }
    }

}
