/*
 * Shows a password prompt for decompression in a retained dialog fragment, built from a custom
 * layout instead of the builder's own title and buttons. newInstance puts the title, message and
 * icon id in the arguments but keeps the listener only in a field, so onCreate falls back to the
 * target fragment when that field is empty. The mask checkbox state is read from shared
 * preferences in onCreate and written back in onDestroyView. onDestroyView also snapshots the view
 * hierarchy, so the next onCreateDialog can restore typed text after the dialog is rebuilt.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.dialogs.ProgressDialogFragment;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

public class DecompressPasswordDialog extends DialogFragment {
	/**
	 * When true, the checkbox starts checked and the field masks its text; the preference defaults
	 * to true, so a first-time user sees masked input.
	 */
	public boolean passwordVisible;
	public View dialogView;
	public PasswordDialogListener listener;
	public Button positiveButton;
	public Button negativeButton;
	public String title;
	public String message;
	public int iconId;
	public String password;
	/**
	 * View state captured in onDestroyView and used once in onCreateDialog; it survives because
	 * the instance is retained.
	 */
	public SparseArray savedHierarchy;
	public SharedPreferences preferences;

	public static DecompressPasswordDialog newInstance(String title, String message, int iconId, PasswordDialogListener listener) {
		DecompressPasswordDialog decompressPasswordDialog = new DecompressPasswordDialog(0);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putInt("iconid", iconId);
		decompressPasswordDialog.setArguments(bundle);
		// The listener is not put in the bundle, so it lives only as long as this instance;
		// setRetainInstance in onCreate keeps it across rotation.
		decompressPasswordDialog.listener = listener;
		return decompressPasswordDialog;
	}

	public DecompressPasswordDialog() {
	}

	public DecompressPasswordDialog(int i) {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Needs a listener, set either by newInstance or from the target fragment in onCreate.
		this.listener.onCancel(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCancelable(true);
		setRetainInstance(true);

		this.preferences = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
		passwordVisible = preferences
			.getBoolean(getString(R.string.key_password_edit_ispassword), true);
		final Bundle args = getArguments();

		if (args != null) {
			if (args.containsKey("title")) {
				this.title = args.getString("title");
			}
			if (args.containsKey("message")) {
				this.message = args.getString("message");
			}
			if (args.containsKey("iconid")) {
				this.iconId = args.getInt("iconid");
			}
		}
		// Saved state is read after the arguments, so a saved title, message and icon id override
		// the ones passed to newInstance.
		if (savedInstanceState != null) {
			password = savedInstanceState.getString("password");
			title = savedInstanceState.getString("title");
			message = savedInstanceState.getString("message");
			iconId = savedInstanceState.getInt("iconId");
		}
		// If the target fragment does not implement PasswordDialogListener, the cast fails and the
		// dialog dismisses itself.
		if (listener == null) {
			try {
				listener = (PasswordDialogListener) getTargetFragment();
			} catch (ClassCastException e) {
				dismiss();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final ProgressDialogFragment dialogFragment =
			(ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress_dialog");
		boolean isMainActivityRestart = false;
		final Activity activity = getActivity();
		// The hasSavedState flag is used once: if it was set, it is cleared; if a progress dialog
		// exists in a MainActivity whose flag is not set, this counts as a restart and is passed
		// to the show listener.
		if (activity != null && dialogFragment != null && activity instanceof MainActivity) {
			final MainActivity mainActivity = (MainActivity) activity;
			if (mainActivity.hasSavedState) {
				mainActivity.hasSavedState = false;
			} else {
				isMainActivityRestart = true;
			}
		}

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		this.dialogView = inflater.inflate(R.layout.dialog_decompress_password, null);

		TextView dialogTitle = (TextView) dialogView.findViewById(R.id.title);
		final TextView dialogMessage = (TextView) dialogView.findViewById(R.id.message);

		// title and message must be non-null here; an empty title keeps the layout's default text,
		// and an empty message hides the whole message panel.
		if (!title.isEmpty()) {
			dialogTitle.setText(title);
		}
		if (!message.isEmpty()) {
			dialogMessage.setText(message);
		} else {
			dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
			dialogMessage.setVisibility(View.GONE);
		}

		positiveButton = (Button) dialogView.findViewById(R.id.btnPositive);
		positiveButton.setText(android.R.string.ok);
		negativeButton = (Button) dialogView.findViewById(R.id.btnNegative);
		negativeButton.setText(android.R.string.cancel);
		negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
		positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
		negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
		positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

		final EditText passwordEditText = (EditText) dialogView.findViewById(R.id.etEnterPassword);

		passwordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps OK enabled only while at least one character has been entered.
				positiveButton.setEnabled(s.length() > 0);
			}
		});
		passwordEditText.setPrivateImeOptions("defaultInputmode=english");
		CheckBox passwordEditCheckBox = (CheckBox) dialogView.findViewById(R.id.cbEditPassword);
		// Registered before setChecked, so restoring a checked state also switches the input type.
		passwordEditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT
												   | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});
		passwordEditCheckBox.setChecked(passwordVisible);
		// Sets the input type directly as well, because the change listener fires only when
		// setChecked actually changes the state; an unchecked box with passwordVisible false would
		// otherwise keep the layout's input type.
		if (passwordVisible) {
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT
											  | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Computed before the saved hierarchy is restored; restoring the text goes through setText
		// and the text watcher, which updates the button again.
		boolean enableButton = passwordEditText.getText().length() > 0;
		positiveButton.setEnabled(enableButton);

		alertDialog.setView(dialogView);

		if (this.savedHierarchy != null) {
			dialogView.restoreHierarchyState(this.savedHierarchy);
			savedHierarchy = null;
		}
		Dialog dialog = alertDialog.create();

		dialog.setOnShowListener(new PasswordDialogShowListener(this, isMainActivityRestart, passwordEditText));
		return dialog;
	}

	@Override
	public void onDestroyView() {
		// Clearing the dismiss message stops a retained dialog from being dismissed when its view
		// is torn down during a configuration change.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		if (dialogView != null) {
			this.savedHierarchy = new SparseArray();
			dialogView.saveHierarchyState(savedHierarchy);
		}

		// Persists the checkbox state with commit, which writes synchronously, so the next dialog
		// reads the latest choice in onCreate.
		CheckBox passwordEditCheckBox = (CheckBox) dialogView.findViewById(R.id.cbEditPassword);
		passwordVisible = passwordEditCheckBox.isChecked();
		preferences.edit()
			.putBoolean(getString(R.string.key_password_edit_ispassword), passwordVisible)
			.commit();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read in onCreate; note the key iconId here versus the argument key
		// iconid.
		outState.putString("title", this.title);
		outState.putString("message", this.message);
		outState.putInt("iconId", this.iconId);
	}
}
