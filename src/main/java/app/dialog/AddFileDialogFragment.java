/*
 * Shows a cancelable list dialog that offers five file categories to add: photos, movies, music,
 * documents and all files. onCreateDialog inflates the custom layout, sets its title, hides the
 * message area and binds the list. A tap forwards the original click arguments to
 * itemClickListener when one has been assigned, then always dismisses the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.archive.ui.ArchiveEntryClickListener;

import com.dorvira.tortedor.R;

public class AddFileDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Assigned by the caller before the dialog is used; while null, a tap only dismisses the
     * dialog.
     */
    public ArchiveEntryClickListener itemClickListener;
    public ListView fileListView;

    public AddFileDialogFragment() {}

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_add_file, null);

        TextView title = dialogView.findViewById(R.id.title);
        title.setText(R.string.dialog_addfile_title);

        TextView message = dialogView.findViewById(R.id.message);
        dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
        message.setVisibility(View.GONE);

        fileListView = dialogView.findViewById(R.id.lvAddFile);
        fileListView.setOnItemClickListener(this);
        // List positions follow this array: 0 photos, 1 movies, 2 music, 3 documents, 4 all files.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, R.id.text1, new String[]{getString(R.string.dialog_addfile_photolist), getString(R.string.dialog_addfile_movielist), getString(R.string.dialog_addfile_musiclist), getString(R.string.dialog_addfile_doclist), getString(R.string.dialog_addfile_allfile)});
        fileListView.setAdapter(adapter);

        adb.setView(dialogView);
        final Dialog dialog = adb.create();
        // Touching outside the dialog also closes it, and no item callback runs.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        dismiss();
    }

    /**
     * The argument is ignored; this builds the same fragment as the no-argument constructor.
     */
    public AddFileDialogFragment(int i) {}
}
