/*
 * Shows a picker dialog listing five file sources and hands the tapped row to a listener supplied
 * by the caller. onCreateDialog inflates a custom layout, hides its message area and fills the
 * list, and onItemClick forwards the position and then closes the dialog. The listener field must
 * be set before a tap for the choice to reach anyone.
 */
package app.archive2;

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

import app.explorer.MediaChooserItemClickListener;

import com.dorvira.tortedor.R;

public class AddFileDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    /**
     * This class never sets the listener itself; while it is still null, a tap only dismisses the
     * dialog.
     */
    public MediaChooserItemClickListener listener;

    public ListView listView;

    /**
     * The platform recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public AddFileDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_file, null);

        ((TextView) view.findViewById(R.id.title)).setText(R.string.dialog_addfile_title);
        ((TextView) view.findViewById(R.id.message)).setVisibility(View.GONE);
        view.findViewById(R.id.messagePanel).setVisibility(View.GONE);

        listView = (ListView) view.findViewById(R.id.lvAddFile);
        listView.setOnItemClickListener(this);

        // The array order sets the position passed on, so tapping the fourth row reports position
        // 3 for the doclist entry.
        String[] sources = new String[] {
                getString(R.string.dialog_addfile_photolist),
                getString(R.string.dialog_addfile_movielist),
                getString(R.string.dialog_addfile_musiclist),
                getString(R.string.dialog_addfile_doclist),
                getString(R.string.dialog_addfile_allfile)
        };

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_1, R.id.text1, sources);
        listView.setAdapter(adapter);

        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        this.dismiss();
    }

    public AddFileDialog(int unused) {
    }
}
