/*
 * Shows an informational dialog with a fixed title and two buttons, each wired to an
 * OverlayPermissionClickListener with action 0 or 1. The host is not passed through arguments, so
 * it must be assigned to the field before onCreate runs; otherwise the dialog dismisses itself at
 * once. The instance is retained, which keeps the host and the saved view state across a
 * configuration change. onDestroyView saves the hierarchy and onCreateDialog restores it once.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.explorer.home.ExplorerFragment;

import com.dorvira.tortedor.R;

public class LollipopInfoDialog extends DialogFragment {
	public SparseArray savedHierarchy;
	public Button positiveButton;
	public Button negativeButton;
	/**
	 * The explorer that the click listener works on; it must be non-null.
	 */
	public ExplorerFragment host;
	public View view;

	public LollipopInfoDialog() {
	}

	public LollipopInfoDialog(int i) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setRetainInstance(true);
		getArguments();

		if (host == null) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		view = inflater.inflate(R.layout.dialog_message_pic, null);

		TextView dialogTitle = (TextView) view.findViewById(R.id.title);
		final TextView dialogMessage = (TextView) view.findViewById(R.id.message);

		dialogTitle.setText(R.string.dialog_lollipop_title);
		// The layout's message view is hidden, so only the title and buttons show.
		dialogMessage.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btnPositive);
		negativeButton = (Button) view.findViewById(R.id.btnNegative);
		negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
		positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
		negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
		positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

		positiveButton.setText(R.string.dialog_lollipop_positive_title);
		positiveButton.setOnClickListener(new OverlayPermissionClickListener(this, 0));
		negativeButton.setText(android.R.string.cancel);
		negativeButton.setOnClickListener(new OverlayPermissionClickListener(this, 1));

		alertDialog.setView(view);

		// The snapshot is dropped after restoring, so a later rebuild uses a fresh save instead of
		// an old one.
		if (this.savedHierarchy != null) {
			view.restoreHierarchyState(this.savedHierarchy);
			this.savedHierarchy = null;
		}
		return alertDialog.create();
	}

	@Override
	public void onDestroyView() {
		// Clearing the dismiss message keeps the retained dialog from being dismissed when its
		// view is destroyed on rotation.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		if (view != null) {
			this.savedHierarchy = new SparseArray();
			view.saveHierarchyState(savedHierarchy);
		}
		super.onDestroyView();
	}
}
