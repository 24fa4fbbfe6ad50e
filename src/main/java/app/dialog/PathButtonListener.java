/*
 * Handles clicks for the favorite-editing dialog's buttons, chosen by actionId. Action 0 opens a
 * directory picker seeded from the normalized text of the path field. It falls back to
 * AppPaths.externalRoot when that text normalizes to empty or names nothing that exists. The picker
 * is started for request code 1001, so EditFavoriteDialogFragment.onActivityResult receives the
 * choice. Any other action hides the soft keyboard from the name field's window and dismisses the
 * dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;

import java.io.File;
import models.AppPaths;

public final class PathButtonListener
        implements View.OnClickListener {
    public final EditFavoriteDialogFragment owner;
    public final int actionId;

    public PathButtonListener(EditFavoriteDialogFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch(this.actionId) {
            case 0: {
                EditFavoriteDialogFragment fragment = this.owner;
                String path = EditFavoriteDialogFragment.normalizePath(fragment, fragment.pathEdit.getText().toString());
                // normalizePath returns an empty string for relative or invalid input, so both
                // tests lead to the external root.
                String defaultPath = path.isEmpty() || !new File(path).exists() ? AppPaths.externalRoot : path;

                Intent i = new Intent(fragment.getActivity(), SelectItemActivity.class);
                i.putExtra("defaultpath", defaultPath);
                i.putExtra("into_add_foler", true);
                i.putExtra("title",fragment.getString(R.string.favoraite_change_path_title));
                // Unlike the decompress picker, archives are included here, and two more extras
                // pass the title and message texts for the selected-archive dialog.
                i.putExtra("include_achive", true);
                i.putExtra("on_selected_dialog_archive_title", fragment.getString(R.string.favoraite_change_path_title));
                i.putExtra("on_selected_dialog_archive_message", fragment.getString(R.string.favoraite_change_path_selected_archive_message_templete));
                i.putExtra("disable_hidden", !fragment.prefs.getBoolean(fragment.getActivity().getString(R.string.key_hidden_file), false));

                fragment.startActivityForResult(i, 1001);
                break;
            }

            default: {
                EditFavoriteDialogFragment fragment = this.owner;
                // The keyboard is hidden before dismissing; flag 0 places no implicit-only
                // restriction on the hide.
                InputMethodManager inputMethodManager = (InputMethodManager)fragment.nameEdit.getContext().getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(fragment.nameEdit.getWindowToken(), 0);
                // fails fast when no target listener is attached
                fragment.targetListener.getClass();
                fragment.dismiss();
            }
        }

    }
}
