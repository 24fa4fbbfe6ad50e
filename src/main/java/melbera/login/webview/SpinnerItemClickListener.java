/*
 * Item click handler for a spinner's selection dialog: it selects the clicked row, forwards the
 * click to the spinner's own item listener, then closes the dialog.
 */
package melbera.login.webview;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorvira.tortedor.view.SpinnerCustomDialog;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public AlertDialog dialog;
    public ListAdapter adapter;
    public CharSequence prompt;
    public ListView listView;
    public final SpinnerCustomDialog spinner;

    public SpinnerItemClickListener(SpinnerCustomDialog spinnerCustomDialog) {
        this.spinner = spinnerCustomDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Both dialog and adapter must be set before a click arrives, because the calls below use
        // them without a check.
        SpinnerCustomDialog spinnerCustomDialog = this.spinner;
        spinnerCustomDialog.setSelection(i);
        if (spinnerCustomDialog.getOnItemClickListener() != null) {
            spinnerCustomDialog.performItemClick(view, i, this.adapter.getItemId(i));
        }
        this.dialog.dismiss();
        // Clearing the field releases the dismissed dialog, so a new one must be assigned before
        // the next click.
        this.dialog = null;
    }
}
