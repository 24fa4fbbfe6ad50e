/*
 * Shows a dialog of compression options and turns the user's choices into a compress request on
 * the host ArchiveExplorerFragment. onCreateDialog builds the view and restores the last format,
 * method and password-visibility choice from SharedPreferences. It then fills the file name from
 * defaultFileName and destPath. Picking a format reruns updateEncodingOptions, which swaps the
 * encoding list and gives the file name the new extension. startCompress checks the name, saves
 * the choices back to preferences, then starts the task, asks for storage access, or hands off to
 * a duplicate-name confirmation. The instance is retained across configuration changes, and the
 * view state is held in savedState from onDestroyView until the next onCreateDialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import app.tortedor.AlzArchive;
import app.archive.ui.ArchiveExplorerFragment;
import app.archive.ui.ConfirmDialogAction;
import app.dialogs.DialogAction;
import app.dialogs.MessageDialogFragment;
import app.files2.FileUtils;
import format.ArchiveFormats;
import app.files2.FileResolver;
import app.util3.AppUtils;
import app.util3.ByteLimitFilter;
import app.util3.StorageUtils;
import app.widget.OnPerformClickListener;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.view.SpinnerCustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class CompressDialog extends DialogFragment
		implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener,
		OnPerformClickListener {

	public Button positiveButton;
	public Button negativeButton;
	public View mainLayout;
	public EditText fileNameEdit;
	public EditText passwordEdit;
	public String defaultFileName;
	/**
	 * Folder that updateFileName checks the proposed name against. It is kept in the
	 * instance-state bundle under "destPath" and read back in onCreate.
	 */
	public String destPath;
	public SpinnerCustomDialog formatSpinner;
	public SpinnerCustomDialog jukyungSpinner;
	public TextView jukyungLabel;
	public CheckBox showPasswordCheck;
	public CheckBox moreCheck;
	public SpinnerCustomDialog encodingSpinner;
	public ArrayAdapter checkableEncodingAdapter;
	public ArrayAdapter encodingAdapter;
	public SharedPreferences prefs;

	/**
	 * Host fragment that receives the compress request. While it is null, startCompress only
	 * writes preferences and the dialog stays open, and cancel skips clearing its compressItems.
	 */
	public ArchiveExplorerFragment archive;

	public Toast toast;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			destPath = savedInstanceState.getString("destPath");
		}
		setCancelable(true);
		setRetainInstance(true); // 화면 방향 전환시에도 객체를 유지

		// Preferences are loaded here, before onCreateDialog reads the last format, method and
		// password flag from them.
		prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
	}

	/**
	 * View hierarchy state captured in onDestroyView and used once by the next onCreateDialog,
	 * which then nulls it so a later rebuild starts fresh.
	 */
	public SparseArray savedState;
	public View dialogView;
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		dialogView = layoutInflater.inflate(R.layout.dialog_compress, null);

		// Set a title
		TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
		titleTextView.setText(getResources().getString(R.string.dialog_compress_title));
		
		TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);
		dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
		messageTextView.setVisibility(View.GONE);
		
		mainLayout = dialogView.findViewById(R.id.mainLayout);
		mainLayout.setFocusable(true);
		mainLayout.setFocusableInTouchMode(true);

		fileNameEdit = (EditText) dialogView.findViewById(R.id.etFileName);
		passwordEdit = (EditText) dialogView.findViewById(R.id.etPassword);
		
		fileNameEdit.setFilters(new InputFilter[]{new FilenameInputFilter(this,
				getResources().getInteger(R.integer.max_file_name_bytes) - 4)});

		moreCheck = (CheckBox) dialogView.findViewById(R.id.cbMore);

		formatSpinner = (SpinnerCustomDialog) dialogView.findViewById(R.id.spFormat);
		// Reselects the saved format by comparing it, ignoring case, with each spinner item's
		// text. With no saved value, position 0 is chosen; with a saved value that matches
		// nothing, the spinner keeps its current selection.
		String lastCompressFormat = prefs.getString(getString(R.string.key_compress_last_format), "");
		Adapter formatAdapter = formatSpinner.getAdapter();
		if (!lastCompressFormat.isEmpty()) {
			for (int i = 0; i < formatAdapter.getCount(); i ++) {
				String formatString = formatAdapter.getItem(i).toString();
				if (formatString.equalsIgnoreCase(lastCompressFormat)) {
					formatSpinner.setSelection(i);
					break;
				}
			}
		} else {
			formatSpinner.setSelection(0);
		}
		// A touch on the form outside the fields hides the soft keyboard.
		mainLayout.setOnTouchListener((view, event) -> {
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
			return false;
		});

		jukyungSpinner = (SpinnerCustomDialog) dialogView.findViewById(R.id.spMethod);
		// Same restore for the method spinner, whose saved value is the text of the item that was
		// selected.
		String lastJukyungResId = prefs.getString(getString(R.string.key_compress_last_method), "");
		Adapter jukyungAdapter = jukyungSpinner.getAdapter();
		if (!lastJukyungResId.isEmpty()) {
			for (int i = 0; i < jukyungAdapter.getCount(); i ++) {
				String jukyungString = jukyungAdapter.getItem(i).toString();
				if (jukyungString.equalsIgnoreCase(lastJukyungResId)) {
					jukyungSpinner.setSelection(i);
					break;
				}
			}
		} else {
			jukyungSpinner.setSelection(0);
		}

		jukyungLabel = (TextView) dialogView.findViewById(R.id.tvEncoding);
		
		encodingSpinner = (SpinnerCustomDialog) dialogView.findViewById(R.id.spEncoding);

		// Encoding
		checkableEncodingAdapter = new ArrayAdapter<String>(
				getActivity(),
				R.layout.btn_radio);
		// Both adapters hold the same list: encodingAdapter feeds the spinner and
		// checkableEncodingAdapter the list given to setCheckAbleAdapter. updateEncodingOptions
		// always refills the two together.
		encodingAdapter = new ArrayAdapter<String>(
				getActivity(),
				android.R.layout.simple_spinner_item,
				android.R.id.text1);

		encodingSpinner.setAdapter(encodingAdapter);
		encodingSpinner.setCheckAbleAdapter(checkableEncodingAdapter);

		// Set default checked encoding
		int archiveType = formatSpinner.getSelectedItemPosition();
		// Preselects the encoding whose iconv name equals AlzArchive.defaultCharset. The index is
		// found in the iconv array but applied to the spinner, so each iconv array must line up
		// entry for entry with the display array loaded in updateEncodingOptions. If no name
		// matches, the selection is left unchanged.
		if (archiveType == 0 || archiveType == 1) {
			String[] encodingList = null;
			encodingList = getResources()
							.getStringArray(R.array.archive_encoding_zip_iconv);
			if (archiveType == 1) {
				encodingList = getResources()
								.getStringArray(R.array.archive_encoding_alz_iconv);
			}

			String defaultEncoding = AlzArchive.defaultCharset();
			for (int i = 0; i < encodingList.length; i++) {
				String iconvCharset = encodingList[i];
				if (iconvCharset.equalsIgnoreCase(defaultEncoding)) {
					encodingSpinner.setSelection(i);
					break;
				}
			}
		} else {
			encodingSpinner.setSelection(0);
		}

		encodingSpinner.setOnPerformClickListener(this);
		formatSpinner.setOnItemSelectedListener(this);

		formatSpinner.setOnPerformClickListener(this);

		jukyungSpinner.setOnPerformClickListener(this);

		// Called directly so the encoding lists match the restored format without waiting for a
		// selection callback.
		updateEncodingOptions(formatSpinner.getSelectedItemPosition());

		// moreOptionLayout
		View moreOptionLayout = dialogView.findViewById(R.id.moreBlock);
		
		showPasswordCheck = (CheckBox) dialogView.findViewById(R.id.cbEditPassword);
		// The flag defaults to true, and true makes setPasswordVisible mask the password, so the
		// password is hidden on first use.
		boolean isViriatingPassword = prefs.getBoolean(
				getString(R.string.key_text_viriation_password), true);
		setPasswordVisible(isViriatingPassword);
		showPasswordCheck.setChecked(isViriatingPassword);
		
		moreCheck.setOnCheckedChangeListener(new KeyboardToggleListener(this, moreOptionLayout));
		
		passwordEdit.setPrivateImeOptions("defaultInputmode=english");
		showPasswordCheck.setOnCheckedChangeListener((button, checked) -> setPasswordVisible(checked));
		
		// restore
		if (this.savedState != null) {
			// After a rotation the saved view state brings back the typed name, password and
			// selections, so the default name is not recomputed.
			dialogView.restoreHierarchyState(this.savedState);
			this.savedState = null;
		} else {
			// Maps format position to type code for ArchiveFormats: 1 gives 2, 2 gives 3, and 0 or
			// anything else gives 1. The default name gets that extension and is fully selected.
			int archiveType2 = 1;
			int selectedPostion = formatSpinner.getSelectedItemPosition();

			if (selectedPostion == 1) {
				archiveType2 = 2;
			} else if (selectedPostion == 2) {
				archiveType2 = 3;
			} else {
				archiveType2 = 1;
			}
			updateFileName(defaultFileName, ArchiveFormats.getExtension(archiveType2), true);
		}

		// Set password filter
		passwordEdit.setFilters(new InputFilter[]{passwordFilter,
				new ByteLimitFilter(getResources().getInteger(
						R.integer.max_password_bytes))});

		// positive button
		positiveButton = (Button) dialogView.findViewById(R.id.btnPositive);
		positiveButton.setOnClickListener(this);
		positiveButton.setText(R.string.compress);

		// negative button
		negativeButton = (Button) dialogView.findViewById(R.id.btnNegative);
		negativeButton.setOnClickListener(this);
		negativeButton.setText(R.string.cancel);
		
		negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
		positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
		negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
		positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

		// Attached last, after the name has been filled at 228, so that initial setText does not
		// reach this listener.
		fileNameEdit.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
			// Compressing needs a name, so the button follows whether one is typed.
			@Override public void afterTextChanged(Editable s) { positiveButton.setEnabled(s.length() > 0); }
		});

		// builder
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(dialogView);
		Dialog dialog = builder.create();
		dialog.setOnShowListener(new FocusOnShowListener(this, 0));
		
		return dialog;
	}

	@Override
	public final void onDestroyView() {
		Dialog dialog = getDialog();
		// A retained DialogFragment's dialog would otherwise send its dismiss message when the
		// view is torn down on rotation, closing the fragment. The view state is saved so the next
		// onCreateDialog can restore it.
		if (dialog != null && getRetainInstance()) {
			dialog.setDismissMessage(null);
			savedState = new SparseArray();
			dialogView.saveHierarchyState(savedState);
		}
		super.onDestroyView();
	}
	
	@Override
	public final void onItemSelected(AdapterView adapter, View view, int position, long id) {
		// Fires on every format change, including programmatic ones, keeping the encoding list and
		// the name's extension in step with the format.
		updateEncodingOptions(position);
	}
	
	@Override
	public final void onNothingSelected(AdapterView arg0) {
	}

    /**
     * Positions in the format spinner. startCompress and the name updates map them to type codes
     * 1, 2 and 3.
     */
    private static final int FORMAT_ZIP = 0;
    private static final int FORMAT_TORTEDOR = 1;
    private static final int FORMAT_SEVEN = 2;

	/**
	 * Rebuilds both encoding adapters for the format at selectedPosition. For 7z the list is
	 * emptied and disabled, while ALZ and ZIP get their own arrays. A non-empty name is then
	 * passed to updateFileName with the new extension and without select-all. For example,
	 * position 1 gives type 2, so the name is rechecked against destPath with getExtension(2). A
	 * position outside 0 to 2 clears the lists and leaves their enabled state as it was.
	 */
	public final void updateEncodingOptions(int selectedPosition) {
		checkableEncodingAdapter.clear();
		encodingAdapter.clear();
		
		switch (selectedPosition) {

		case FORMAT_SEVEN:
			encodingSpinner.setEnabled(false);
			jukyungLabel.setEnabled(false);
			break;
			
		case FORMAT_TORTEDOR:
			encodingSpinner.setEnabled(true);
			jukyungLabel.setEnabled(true);
			checkableEncodingAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(
					R.array.archive_encoding_alz))));
			encodingAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(
					R.array.archive_encoding_alz))));
			break;
			
		case FORMAT_ZIP:
			encodingSpinner.setEnabled(true);
			jukyungLabel.setEnabled(true);

			checkableEncodingAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(
					R.array.archive_encoding_zip))));
			encodingAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(
					R.array.archive_encoding_zip))));
			break;
		}

		String fileName = fileNameEdit.getText().toString();
		if (!fileName.isEmpty()) {
			int archiveType = 1;
			if (selectedPosition == 0) {
				archiveType = 1;
			} else if (selectedPosition == 1) {
				archiveType = 2;
			} else if (selectedPosition == 2) {
				archiveType = 3;
			}
			updateFileName(fileName, ArchiveFormats.getExtension(archiveType), false);
		}

		checkableEncodingAdapter.notifyDataSetChanged();
		encodingAdapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Only destPath travels through the bundle; the rest of the view state comes back through
		// savedState on the retained instance.
		outState.putString("destPath", destPath);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Used together with the byte-length limit on passwordEdit set in onCreateDialog.
	 */
	public final PasswordInputFilter passwordFilter = new PasswordInputFilter(this);

	// true masks the password, false shows it as plain text
	public final void setPasswordVisible(boolean isVisible) {
		if (!passwordEdit.isFocused()) {
			passwordEdit.requestFocus();
		}

		// Changing the input type can reset the cursor, so the selection is read before the change
		// and reapplied after it; a failure to reapply is caught.
		int startSelectionPos = passwordEdit.getSelectionStart();
		int endSelectionPos = passwordEdit.getSelectionEnd();

		if (isVisible) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}

		try {
			passwordEdit.setSelection(startSelectionPos, endSelectionPos);
		} catch (Exception e) {
			e.toString();
			TorteDorAndroid application = TorteDorAndroid.instance;
		}
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Any editor action routed here submits the dialog. Returning false leaves the default
		// editor handling in place.
		startCompress();
		return false;
	}

	/**
	 * The format position picks the type code and charset source. Position 0 or an unknown
	 * position gives type 1 with the ZIP iconv names, and 1 gives type 2 with the ALZ names.
	 * Position 2 gives type 3 fixed to UTF-8 with no list, so the encoding spinner is ignored. The
	 * level is the method spinner's position. An empty name shows an error dialog targeted at this
	 * fragment and leaves this dialog open.
	 */
	public final void startCompress() {
		String fileName = fileNameEdit.getText().toString();
		Editable passwordEditable = passwordEdit.getText();
		String password = (passwordEditable == null) ? "" : passwordEditable.toString();

		int type = 1;
		String charset = AlzArchive.defaultCharset();
		String[] encodingList = null;
		switch (formatSpinner.getSelectedItemPosition()) {
		case 0:
			type = 1;
			encodingList = getResources().getStringArray(R.array.archive_encoding_zip_iconv);
			break;

		case 1:
			type = 2;
			encodingList = getResources().getStringArray(R.array.archive_encoding_alz_iconv);
			break;

		case 2:
			type = 3;
			charset = "UTF-8";
			break;

		default:
			encodingList = getResources().getStringArray(R.array.archive_encoding_zip_iconv);
			break;
		}
        // The dot-prefixed extension is both saved as the last format and appended to the name.
        String compressName = ".".concat(ArchiveFormats.getExtension(type));
		// 압축 수준
		int level = jukyungSpinner.getSelectedItemPosition();

		if (encodingList != null) {
			int selectedEncodingPostion = encodingSpinner.getSelectedItemPosition();
			// The spinner position indexes the iconv array, so it is bounds-checked; a position of
			// -1 or one past the end keeps the default charset.
			if (selectedEncodingPostion != -1 && encodingList.length > selectedEncodingPostion) {
				charset = encodingList[selectedEncodingPostion];
			}
		}

		if (fileName == null || fileName.isEmpty()) {
			String title = getString(R.string.dialog_confirm_error_compress_filename);
			String message = getString(R.string.dialog_confirm_msg_compress_filename);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			MessageDialogFragment alert = MessageDialogFragment.newInstance(title, message, new DialogAction(),
	        		3, 0, 0);
			alert.setTargetFragment(this, 0);
			alert.show(ft, "base_dialog");

		} else {
			// Preferences are written before any storage or duplicate check, so they persist even
			// when compression then waits for permission or confirmation.
			prefs.edit().putString(getString(R.string.key_compress_last_format), compressName)
					.commit();
			prefs.edit().putString(getString(R.string.key_compress_last_method),
					jukyungSpinner.getSelectedItem().toString()).commit();
			prefs.edit().putBoolean(getString(R.string.key_text_viriation_password),
					showPasswordCheck.isChecked()).commit();

			fileName = fileName.concat(compressName);

			if (this.archive != null) {
                TorteDorAndroid application = TorteDorAndroid.instance;
                Map analysisValue = Collections.singletonMap("compression_type", ArchiveFormats.getExtension(type));
                AppUtils.logEvent("compress_click", analysisValue);

				final String currentPath = this.archive.archiveBrowser.getCurrentPath();

				// For a secondary-storage folder without access, the code asks for permission and
				// closes the dialog without compressing.
				if (FileUtils.isWritable(currentPath)
						&& FileResolver.resolve(currentPath) == null) {
					this.archive.showRequestPermissionDialog();
				} else {
					// For example, current path "/storage/x" with name "photos" plus the extension
					// gives the full target path.
					String path = AppUtils.joinPath(currentPath, fileName);

					// An existing target returns before dismiss, so this dialog stays open behind
					// the confirmation. ConfirmDialogAction carries the path, password, type,
					// level and charset needed to compress once the user confirms.
					if (StorageUtils.exists(path)) {
						String title = this.archive.getActivity().getString(R.string.dialog_duplicate_title);
						String message = String.format(this.archive.getActivity().getString(R.string.dialog_duplicate_message),
								path);
						ConfirmDialogAction okButtonAction = new ConfirmDialogAction(this.archive,
								this, path, password, type, level, charset);
						this.archive.showConfirmDialog(title, message, okButtonAction,
								2);
						return;

					} else {
						this.archive.startCompressTask(path, type, password, level, charset);
					}
				}
				// Reached after a permission request or a started task; the duplicate branch has
				// already returned.
				dismiss();
			}
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPositive:
			startCompress();
			break;

		case R.id.btnNegative:
			// Cancel empties the host's compressItems list before closing.
			if (archive != null) {
				archive.compressItems.clear();
			}
			CompressDialog.this.dismiss();
			break;
		}
	}

	/**
	 * Builds destPath + "/" + fileName + "." + extension; for example "/sdcard/Download" and
	 * "photos" give "/sdcard/Download/photos." plus the extension. If that path exists,
	 * StorageUtils.nextUniqueName supplies another, and its file name is shown. A null fileName does nothing.
	 * The text is replaced only when it differs ignoring case, which keeps the cursor and avoids
	 * firing the text listener for no change.
	 */
	public final void updateFileName(String fileName, String extension, boolean selectAll) {
		if (fileName != null) {
			String path = destPath + "/" + fileName + "." + extension;
			if (StorageUtils.exists(path)) {
				path = StorageUtils.nextUniqueName(path);
			}
			
			String tempFileName = AppUtils.getFileName(false, path, File.separatorChar);
			
			if (!fileNameEdit.getText().toString().equalsIgnoreCase(tempFileName)) {
				fileNameEdit.setText(tempFileName);
				if (selectAll) {
					try {
						fileNameEdit.setSelection(0, fileNameEdit.length());
					} catch (Exception e) {
						e.toString();
						TorteDorAndroid application = TorteDorAndroid.instance;
					}
				}
			}
		}
	}

}
