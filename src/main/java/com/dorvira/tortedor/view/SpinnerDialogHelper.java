/*
 * Holds the list dialog that a SpinnerCustomDialog shows in place of its popup: the choices, the
 * prompt, and the dialog while it is open. A tap on a row selects it in the spinner and closes the
 * dialog.
 */
package com.dorvira.tortedor.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class SpinnerDialogHelper implements AdapterView.OnItemClickListener {

	public final SpinnerCustomDialog spinner;
	public ListAdapter adapter;
	public CharSequence prompt;
	public ListView listView;
	public AlertDialog dialog;

	public SpinnerDialogHelper(SpinnerCustomDialog spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		spinner.setSelection(position);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
