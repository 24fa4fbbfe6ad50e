/*
 * Handles two buttons of EditFavoriteDialog, choosing the action from the int code given at
 * construction. Code 0 opens a folder picker at the typed path when it normalizes to an existing
 * folder, and otherwise at StoragePaths.defaultPath. Any other code hides the keyboard and
 * dismisses the dialog. The picker's answer arrives in the dialog's onActivityResult under request
 * code 1001.
 */
package app.archive2;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;
import com.safedk.android.utils.Logger;

import app.storage2.StoragePaths;
import app.util3.StorageUtils;

public final class PathPickerClickListener implements View.OnClickListener {
    public final int switchingField;

    public final EditFavoriteDialog dialog;

    public PathPickerClickListener(EditFavoriteDialog editFavoriteDialog, final int switchingField) {
        super();
        this.switchingField = switchingField;
        this.dialog = editFavoriteDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.switchingField) {
            default:
                ((InputMethodManager)this.dialog.filenameEdit.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.dialog.filenameEdit.getWindowToken(), 0);
                this.dialog.targetListener.getClass();
                this.dialog.dismiss();
                return;
            case 0:
                final EditFavoriteDialog dialog = this.dialog;
                final String normalizePath = EditFavoriteDialog.normalizePath(dialog, dialog.pathEdit.getText().toString());
                String defaultPath;
                // An empty result, or a path that exists2 rejects, falls back to
                // StoragePaths.defaultPath. For example, "/sdcard/./Music/" starts the picker at
                // "/sdcard/Music" when that folder exists.
                if (normalizePath.isEmpty() || !StorageUtils.exists2(normalizePath)) {
                    defaultPath = StoragePaths.defaultPath;
                }
                else {
                    defaultPath = normalizePath;
                }
                final Intent intent = new Intent(dialog.getActivity(), SelectItemActivity.class);
                intent.putExtra("defaultpath", defaultPath);
                intent.putExtra("into_add_foler", true);
                intent.putExtra("title", dialog.getString(R.string.favoraite_change_path_title));
                // The same title string is sent both as the picker title and under
                // on_selected_dialog_archive_title, and the message template goes under
                // on_selected_dialog_archive_message.
                intent.putExtra("include_achive", true);
                intent.putExtra("on_selected_dialog_archive_title", dialog.getString(R.string.favoraite_change_path_title));
                intent.putExtra("on_selected_dialog_archive_message", dialog.getString(R.string.favoraite_change_path_selected_archive_message_templete));
                // disable_hidden is the negation of the hidden-file preference, which defaults to
                // false.
                intent.putExtra("disable_hidden", !dialog.prefs.getBoolean(dialog.getActivity().getString(R.string.key_hidden_file), false));
                safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(dialog, intent, 1001);
                return;
        }
    }

    /**
     * Logs the call and starts the activity for a result, unless the intent is null.
     */
    public static void safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }
}
