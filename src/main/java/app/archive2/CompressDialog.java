/*
 * Shows a dialog for naming and configuring a new archive, then starts compression through the
 * explorer fragment held in archiveFragment. onCreateDialog builds the views, restores the last
 * format and method from shared preferences, and wires the format spinner to updateEncodingList.
 * That method refills the encoding choices and rewrites the proposed name through updateFileName.
 * The positive button or an editor action runs startCompress, which validates the name, saves
 * preferences, checks storage permission, and then either asks before overwriting or starts the
 * task. The fragment is retained, so onDestroyView stores the view hierarchy in savedState and the
 * next onCreateDialog restores it instead of regenerating the default name.
 */
package app.archive2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.view.SpinnerCustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import melbera.login.webview.ResultHandler;
import app.archive.ArchiveHandle;
import app.dialog2.DialogDismisser;
import app.dialog2.MessageDialogFragment;
import app.errors.ArchiveErrors;
import app.explorer.CompressConfirmListener;
import app.explorer.ExplorerFragment;
import app.files.FileUtils;
import app.util3.AppUtils;
import app.util3.ByteLimitFilter;
import app.util3.StorageUtils;

public class CompressDialog extends DialogFragment implements TextView.OnEditorActionListener, View.OnClickListener, AdapterView.OnItemSelectedListener, ResultHandler {

    /**
     * Fragment that receives the compress request; while it is null, startCompress stops right
     * after saving preferences.
     */
    public ExplorerFragment archiveFragment;
    /**
     * Folder that updateFileName uses to test for name clashes; it survives recreation through
     * onSaveInstanceState and onCreate.
     */
    public String destPath;
    public EditText fileNameEdit;
    public EditText passwordEdit;
    public CheckBox moreCheckBox;
    public CheckBox editPasswordCheckBox;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * View state captured in onDestroyView and consumed once by the next onCreateDialog, which
     * then resets it to null.
     */
    public SparseArray savedState;
    public Toast toast;
    public View mainLayout;
    public SpinnerCustomDialog formatSpinner;
    public SpinnerCustomDialog methodSpinner;
    public SpinnerCustomDialog encodingSpinner;
    public ArrayAdapter zipEncodingAdapter;
    public TextView encodingLabel;
    public ArrayAdapter altEncodingAdapter;
    public SharedPreferences prefs;
    /**
     * Name proposed when no saved state exists; when it is null, updateFileName leaves the name
     * field untouched.
     */
    public String defaultName;
    /**
     * A single instance that is placed first in passwordEdit's filter chain, ahead of the byte
     * limit.
     */
    public final PasswordInputFilter passwordFilter = new PasswordInputFilter(this);
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            destPath = savedInstanceState.getString("destPath");
        }
        setCancelable(true);
        // Retaining the instance keeps archiveFragment, defaultName and savedState across
        // configuration changes; destPath is also written to the bundle and read back in onCreate.
        setRetainInstance(true);

        prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        rootView = inflater.inflate(R.layout.dialog_compress, null);

        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.dialog_compress_title));

        TextView message = (TextView) rootView.findViewById(R.id.message);
        View messagePanel = rootView.findViewById(R.id.messagePanel);
        messagePanel.setVisibility(View.GONE);
        message.setVisibility(View.GONE);

        mainLayout = rootView.findViewById(R.id.mainLayout);
        mainLayout.setFocusable(true);
        mainLayout.setFocusableInTouchMode(true);

        fileNameEdit = (EditText) rootView.findViewById(R.id.etFileName);
        passwordEdit = (EditText) rootView.findViewById(R.id.etPassword);
        Resources res = getResources();
        // For example, a resource value of 255 lets the name field accept up to 251 bytes.
        int maxLength = res.getInteger(R.integer.max_file_name_bytes) - 4; // reserve bytes for the extension
        InputFilter[] fileNameInputFilters = new InputFilter[]{
                new FileNameInputFilter(this, maxLength)
        };
        fileNameEdit.setFilters(fileNameInputFilters);
        moreCheckBox = (CheckBox) rootView.findViewById(R.id.cbMore);
        formatSpinner = (SpinnerCustomDialog) rootView.findViewById(R.id.spFormat);
        // The stored value is matched case-insensitively against the adapter's item strings; when
        // nothing matches, the spinner keeps its current selection.
        String savedFormat = prefs.getString(getString(R.string.key_compress_last_format), "");
        Adapter adapter = formatSpinner.getAdapter();
        if (!savedFormat.isEmpty()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                String compareValue = adapter.getItem(i).toString();
                if (compareValue.equalsIgnoreCase(savedFormat)) {
                    formatSpinner.setSelection(i);
                    break;
                }
            }
        } else {
            formatSpinner.setSelection(0);
        }
        mainLayout.setOnTouchListener(new HideKeyPadTouchListener(this));
        methodSpinner = (SpinnerCustomDialog) rootView.findViewById(R.id.spMethod);
        String savedMethod = prefs.getString(getString(R.string.key_compress_last_method), "");
        adapter = methodSpinner.getAdapter();
        if (!savedMethod.isEmpty()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                String compareValue = adapter.getItem(i).toString();
                if (compareValue.equalsIgnoreCase(savedMethod)) {
                    methodSpinner.setSelection(i);
                    break;
                }
            }
        } else {
            methodSpinner.setSelection(0);
        }
        encodingLabel = (TextView) rootView.findViewById(R.id.tvEncoding);
        encodingSpinner = (SpinnerCustomDialog) rootView.findViewById(R.id.spEncoding);
        zipEncodingAdapter = new ArrayAdapter(getActivity(), R.layout.btn_radio);
        altEncodingAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        encodingSpinner.setAdapter(altEncodingAdapter);
        encodingSpinner.setCheckAbleAdapter(zipEncodingAdapter);
        int pos = formatSpinner.getSelectedItemPosition();
        // Zip and alz each have their own iconv list. The default encoding is looked up in that
        // list to preselect the spinner, and a miss leaves the selection unchanged.
        if (pos == ZIP_POS || pos == ALZ_POS) {
            String[] encodings = res.getStringArray(R.array.archive_encoding_zip_iconv);
            if (pos == ALZ_POS) {
                encodings = res.getStringArray(R.array.archive_encoding_alz_iconv);
            }
            String encoding = ArchiveHandle.getDefaultEncoding();
            for (int i = 0; i < encodings.length; i++) {
                String checkedEncoding = encodings[i];
                if (checkedEncoding.equalsIgnoreCase(encoding)) {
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
        methodSpinner.setOnPerformClickListener(this);
        // On a fresh dialog the name field is still empty here, so this call only fills the
        // encoding adapters and skips the name rewrite.
        updateEncodingList(formatSpinner.getSelectedItemPosition());

        final View moreBlock = rootView.findViewById(R.id.moreBlock);
        editPasswordCheckBox = (CheckBox) rootView.findViewById(R.id.cbEditPassword);
        // The preference defaults to true, which gives the masked input type, and the checkbox is
        // set to match.
        boolean showPassword = prefs.getBoolean(getString(R.string.key_text_viriation_password), true);
        setPasswordVisible(showPassword);
        editPasswordCheckBox.setChecked(showPassword);

        moreCheckBox.setOnCheckedChangeListener(new ToggleVisibilityListener(this, moreBlock));

        passwordEdit.setPrivateImeOptions("defaultInputmode=english");

        editPasswordCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));

        // Restored state replaces the generated name, so text typed before a rotation survives.
        // Otherwise the default name is proposed for the selected format's view type, with all of
        // its text selected.
        if (savedState != null) {
            rootView.restoreHierarchyState(savedState);
            savedState = null;
        } else {
            int viewType = ZIP_VIEW;
            int formatPos = formatSpinner.getSelectedItemPosition();
            if (formatPos == ALZ_POS)
                viewType = ALZ_VIEW;
            else if (formatPos == KGB_POS)
                viewType = KGB_VIEW;
            updateFileName(defaultName, com.mbridge.msdk.dycreator.baseview.a_2.a(viewType), true);
        }

        // Password input passes through the shared filter first and then through a byte cap read
        // from resources.
        int maxPassLength = res.getInteger(R.integer.max_password_bytes);
        InputFilter[] inputFilters = new InputFilter[]{
                passwordFilter,
                new ByteLimitFilter(maxPassLength)
        };
        passwordEdit.setFilters(inputFilters);
        positiveButton = (Button) rootView.findViewById(R.id.btnPositive);
        positiveButton.setOnClickListener(this);
        positiveButton.setText(R.string.compress);
        negativeButton = (Button) rootView.findViewById(R.id.btnNegative);
        negativeButton.setOnClickListener(this);
        negativeButton.setText(R.string.cancel);
        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

        fileNameEdit.addTextChangedListener(new com.google.android.material.search.h_2(this, 3));
        Dialog dialog = new AlertDialog.Builder(getActivity()).setView(rootView).create();
        dialog.setOnShowListener(new ShowKeyboardOnShowListener(this, 0));

        return dialog;
    }

    /**
     * View types are the compress type codes handed to the task, and positions are indexes into
     * the format spinner. ZIP_POS 0 maps to ZIP_VIEW 1, so the two sets are offset by one and must
     * not be mixed.
     */
    private final static int ZIP_VIEW = 1, ALZ_VIEW = 2, KGB_VIEW = 3;
    private final static int ZIP_POS = 0, ALZ_POS = 1, KGB_POS = 2;

    /**
     * Builds destPath/filename.extension and, if that file exists, lets
     * StorageUtils.nextUniqueName choose another; the field then receives the base name of the
     * result. For example, name data with extension zip checks destPath/data.zip. A null filename
     * returns with no change, and a case-insensitive match with the current text returns early, so
     * the caret and selection stay where they are.
     */
    public final void updateFileName(String filename, String extension, boolean withSelection) {
        if (filename == null)
            return;
        String fullName = destPath + "/" + filename + "." + extension;
        if (StorageUtils.exists2(fullName)) {
            fullName = StorageUtils.nextUniqueName(fullName);
        }
        char dirSep = File.separatorChar;
        String baseName = AppUtils.getBaseName(false, fullName, dirSep);
        String currentName = fileNameEdit.getText().toString();
        if (currentName.equalsIgnoreCase(baseName))
            return;

        fileNameEdit.setText(baseName);
        if (withSelection) {
            try {
                // Selecting all of the text lets the user type straight over the proposed name; a
                // failure here is swallowed, and the name stays set.
                fileNameEdit.setSelection(0, fileNameEdit.length());
            } catch (Exception e) {
                e.toString();
                TorteDorAndroid app = TorteDorAndroid.instance;
            }
        }
    }

    /**
     * Runs for the positive button and for editor actions. The dialog closes only after the task
     * is started or permission is requested. An empty name, a null archiveFragment or a duplicate
     * target leaves it open.
     */
    public final void startCompress() {
        String fileName = fileNameEdit.getText().toString();
        Editable passwordEditable = passwordEdit.getText();
        String password = passwordEditable == null ? "" : passwordEditable.toString();
        String isoEncoding = ArchiveHandle.getDefaultEncoding();
        String encoding = isoEncoding;
        String[] iconvEncodings = null;
        int compressPos, position = formatSpinner.getSelectedItemPosition();
        int compressType;
        // For example, position 1 (alz) gives compressType 2 and the alz iconv list. Position 2
        // (kgb) forces UTF-8 and leaves the list null, so the encoding spinner is ignored. Any
        // unknown position falls back to zip.
        switch (position) {
            case ZIP_POS:
                compressType = ZIP_VIEW;
                iconvEncodings = getResources().getStringArray(R.array.archive_encoding_zip_iconv);
                break;
            case ALZ_POS:
                compressType = ALZ_VIEW;
                iconvEncodings = getResources().getStringArray(R.array.archive_encoding_alz_iconv);
                break;
            case KGB_POS:
                compressType = KGB_VIEW;
                encoding = "UTF-8";
                break;
            default:
                compressType = ZIP_VIEW;
                iconvEncodings = getResources().getStringArray(R.array.archive_encoding_zip_iconv);
                break;
        }
        String extension = ".".concat(com.mbridge.msdk.dycreator.baseview.a_2.a(compressType));
        compressPos = methodSpinner.getSelectedItemPosition();

        // Spinner positions index the iconv array in parallel with the display names; an invalid
        // position, or one past the end of the array, keeps the current encoding.
        if (iconvEncodings != null) {
            int currentPos = encodingSpinner.getSelectedItemPosition();
            if (currentPos != AdapterView.INVALID_POSITION && iconvEncodings.length > currentPos) {
                encoding = iconvEncodings[currentPos];
            }
        }

        // An empty name shows an error message and returns before any preference is written.
        if (fileName == null || fileName.isEmpty()) {
            String title = getString(R.string.dialog_confirm_error_compress_filename);
            String message = getString(R.string.dialog_confirm_msg_compress_filename);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(title, message, new DialogDismisser(), 3, 0, 0);
            messageDialog.setTargetFragment(this, 0);
            messageDialog.show(fragmentTransaction, "base_dialog");
            return;
        }

        // Saves the dotted extension under the last-format key, then the method spinner's item
        // text, then the password checkbox state, each with a synchronous commit.
        prefs.edit()
                .putString(getString(R.string.key_compress_last_format), extension)
                .commit();
        prefs.edit()
                .putString(getString(R.string.key_compress_last_method), methodSpinner.getSelectedItem().toString())
                .commit();
        prefs.edit()
                .putBoolean(getString(R.string.key_text_viriation_password), editPasswordCheckBox.isChecked())
                .commit();

        // The extension is appended only after validation. compressPath below is joined from the
        // browser's current folder, not from destPath.
        fileName = fileName.concat(extension);

        if (archiveFragment == null)
            return;
        TorteDorAndroid app = TorteDorAndroid.instance;
        Map map = Collections.singletonMap("compression_type", com.mbridge.msdk.dycreator.baseview.a_2.a(compressType));
        AppUtils.logEvent("compress_click", map);
        String curPath = archiveFragment.browser.getCurrentPath();
        // When the current folder is accessible but storage permission is missing, permission is
        // requested instead, and the dialog still closes.
        if (FileUtils.canAccessPath(curPath) && !ArchiveErrors.hasStoragePermission(archiveFragment.getActivity(), curPath)) {
            archiveFragment.requestStoragePermission();
        } else {
            char dirSep = File.separatorChar;
            String compressPath = AppUtils.joinPath(curPath, fileName);
            // An existing target is not overwritten here. A confirm dialog carries every compress
            // parameter to CompressConfirmListener, and this dialog stays open.
            if (StorageUtils.exists2(compressPath)) {
                archiveFragment.showConfirmDialog(archiveFragment.getActivity().getString(R.string.dialog_duplicate_title),
                        String.format(archiveFragment.getActivity().getString(R.string.dialog_duplicate_message), compressPath),
                        new CompressConfirmListener(archiveFragment, this, compressPath, password, compressType, compressPos, encoding), 2);
                return;
            }
            archiveFragment.startCompressTask(compressType, compressPos, compressPath, password, encoding);
        }
        dismiss();
    }

    /**
     * Clears both adapters and refills them with the display list for zip or alz. Kgb disables the
     * spinner and its label and leaves both adapters empty. A position outside the three keeps the
     * zip view type and empty adapters, and leaves the enabled state as it was. If a name has
     * already been typed, it is passed back through updateFileName with the new view type, without
     * selecting text.
     */
    public final void updateEncodingList(int position) {
        zipEncodingAdapter.clear();
        altEncodingAdapter.clear();
        ArrayList<String> list;
        String[] items;
        int viewType = ZIP_VIEW;
        switch (position) {
            case ZIP_POS:
                encodingSpinner.setEnabled(true);
                encodingLabel.setEnabled(true);
                items = getResources().getStringArray(R.array.archive_encoding_zip);
                list = new ArrayList(Arrays.asList(items));
                zipEncodingAdapter.addAll(list);
                altEncodingAdapter.addAll(list);
                viewType = ZIP_VIEW;
                break;
            case ALZ_POS:
                encodingSpinner.setEnabled(true);
                encodingLabel.setEnabled(true);
                items = getResources().getStringArray(R.array.archive_encoding_alz);
                list = new ArrayList(Arrays.asList(items));
                zipEncodingAdapter.addAll(list);
                altEncodingAdapter.addAll(list);
                viewType = ALZ_VIEW;
                break;
            case KGB_POS:
                encodingSpinner.setEnabled(false);
                encodingLabel.setEnabled(false);
                viewType = KGB_VIEW;
                break;
        }
        String fileName = fileNameEdit.getText().toString();
        if (!fileName.isEmpty()) {
            updateFileName(fileName, com.mbridge.msdk.dycreator.baseview.a_2.a(viewType), false);
        }
        zipEncodingAdapter.notifyDataSetChanged();
        altEncodingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Only a retained dialog saves its hierarchy. Clearing the dismiss message keeps the
        // destroyed view from dismissing the retained fragment on a configuration change.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
            savedState = new SparseArray();
            rootView.saveHierarchyState(savedState);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        startCompress();
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        String pathName = destPath;
        outState.putString("destPath", pathName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel clears the fragment's queued compress targets before closing.
            case R.id.btnNegative:
                if (archiveFragment != null) {
                    archiveFragment.compressTargets.clear();
                }
                dismiss();
                break;
            case R.id.btnPositive:
                startCompress();
                break;
        }
    }


    /**
     * true sets the masked password variation and false sets the visible-password variation. The
     * field takes focus first, and its selection is read before setInputType and reapplied
     * afterwards so the caret position is kept; a failed reapply is ignored.
     */
    public final void setPasswordVisible(boolean visible) {
        if (passwordEdit.isFocused() == false) {
            passwordEdit.requestFocus();
        }
        int startCursor = passwordEdit.getSelectionStart();
        int endCursor = passwordEdit.getSelectionEnd();
        if (visible == true) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        try {
            passwordEdit.setSelection(startCursor, endCursor);
        } catch (Exception e) {
            e.toString();
            TorteDorAndroid app = TorteDorAndroid.instance;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateEncodingList(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
