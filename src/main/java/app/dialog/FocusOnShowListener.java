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
                    // stores them, then closes the dialog. A name that another favorite has, or a
                    // path that names nothing ("" from normalizePath), gets a message and the
                    // dialog stays open.
                    fragment.positiveButton.setOnClickListener(view -> {
                        app.archive.ui.FavoriteEntry entry = fragment.targetListener;
                        String name = fragment.nameEdit.getText().toString();
                        String path = EditFavoriteDialogFragment.normalizePath(fragment, fragment.pathEdit.getText().toString());
                        int error = entry.folder.hasDuplicateFavorite(entry.info.timestamp, name) ? R.string.dialog_error_rename_exist_name
                                : path.isEmpty() ? R.string.error_folder_not_exist : 0;
                        if (error != 0) {
                            entry.folder.showDialog(fragment.getString(R.string.dialog_error_title), fragment.getString(error), new app.dialogs.DialogAction(), 3);
                            return;
                        }
                        entry.folder.editFavorite(entry.info, name, path);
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
