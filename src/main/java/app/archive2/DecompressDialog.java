/*
 * Builds and runs the dialog that collects options for extracting an archive: whether to use a new
 * name, which text encoding to apply to entry names, and where the output goes. onCreate reads the
 * archive's format, encoding, parent folder and batch flag from the arguments and restores a
 * previously picked folder, and onCreateDialog then builds the view from those values. Choosing a
 * custom folder launches a picker activity with request code 1001. onActivityResult either shows
 * the picked path or resets the radio group to defaultDirId. The picked path survives recreation
 * through onSaveInstanceState, and the picker's expired paths are passed on to
 * fallbackResultListener.
 */
package app.archive2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;
import com.dorvira.tortedor.view.SpinnerCustomDialog;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import app.archive.ArchiveHandle;
import app.dialog.DialogShowListener;
import app.explorer.ExplorerFragment;

public class DecompressDialog extends DialogFragment {

    public static final int DEFAULT_FLAG = 0;

    public SharedPreferences prefs;

    // config of dialog
    public boolean batchMode;
    public String archiveFormat;
    public String archiveParentPath;
    public String archiveEncoding;

    // view of dialog
    public CheckBox newNameCheckBox;
    public SpinnerCustomDialog encodingSpinner;
    public RadioGroup dirTypeGroup;

    public View dialogView;
    public Button positiveButton;
    public Button negativeButton;

    /**
     * The folder picked in the folder picker, null or empty until one is picked. It is written to
     * saved state under "selecteddestpath".
     */
    public String selectedDestPath;
    public TextView selectedPathView;

    /**
     * The id of the checked radio button, recorded once while the view is built and again when the
     * select-folder button is clicked.
     */
    public int checkedRadioId;
    /**
     * The radio button id that the group is reset to when the folder picker returns without a
     * result.
     */
    public int defaultDirId;

    public ExplorerFragment resultListener;
    /**
     * Receives the picker's expired paths after every 1001 result, whatever the result code; it
     * may be null.
     */
    public ExplorerFragment fallbackResultListener;


    // spinner 관련
    public ArrayAdapter spinnerAdapter;
    public ArrayAdapter encodingAdapter;
    /**
     * Encoding names matched by index with the adapter entries, used to turn archiveEncoding into
     * a spinner position. It stays null when the format offers no encoding choice.
     */
    public String[] iconvEncodings;

    /**
     * Paths reported by the picker under "expiredpaths" on its most recent return.
     */
    public String[] expiredPaths;

    public DecompressDialog() {}

    public DecompressDialog(int i) {}

    // Opens the folder picker, starting at the given path or at the archive's parent folder
    public final void selectDestPath(String path) {
        // An empty path means nothing was picked yet, so the picker opens at the folder holding
        // the archive. For example, "" with archiveParentPath "/sdcard/Download" opens at
        // "/sdcard/Download".
        String defaultPath = path.isEmpty() ? archiveParentPath : path;
        Intent intent = new Intent(getActivity(), SelectItemActivity.class);
        intent.putExtra("defaultpath", defaultPath);
        intent.putExtra("write_auth", true);
        intent.putExtra("into_add_foler", true);
        intent.putExtra("title", getString(R.string.dir_select));
        // disable_hidden is set to the negation of the hidden-file preference, which defaults to
        // false, so it is true unless that preference is switched on.
        intent.putExtra("disable_hidden", !prefs.getBoolean(getActivity().getString(R.string.key_hidden_file), false));
        // Request code 1001 is the value onActivityResult matches to recognise the picker's
        // answer.
        safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(this, intent, 1001);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001)
        {
            expiredPaths = null;
            if (resultCode != Activity.RESULT_OK)
            {
                expiredPaths = data.getStringArrayExtra("expiredpaths");
                // A pick that does not return RESULT_OK leaves no folder, so the radio selection
                // goes back to defaultDirId instead of staying on the select-folder option.
                dirTypeGroup.check(defaultDirId);
            }
            else
            {
                expiredPaths = data.getStringArrayExtra("expiredpaths");
                // On success the picked folder is stored and shown, and the label becomes visible
                // even if it was hidden because nothing had been picked.
                selectedDestPath = data.getStringExtra("selectedpath");
                selectedPathView.setVisibility(View.VISIBLE);
                selectedPathView.setText(selectedDestPath);
            }
            // The listener is told in both outcomes, since the picker reports expired paths
            // whether or not a folder was chosen.
            if (fallbackResultListener != null)
            {
                fallbackResultListener.onSelected(expiredPaths);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Retaining the instance keeps the fields, including selectedDestPath and the listeners,
        // across configuration changes; onDestroyView works together with this.
        setRetainInstance(true);
        Bundle arguments = getArguments();
        // Each argument is copied only when its key is present, so a missing key keeps the field's
        // current value instead of overwriting it with the default.
        if (arguments != null)
        {
            if (arguments.containsKey("isbatch"))
            {
                batchMode = arguments.getBoolean("isbatch");
            }
            if (arguments.containsKey("archiveencoding"))
            {
                archiveEncoding = arguments.getString("archiveencoding", "");
            }
            if (arguments.containsKey("archiveformat"))
            {
                archiveFormat = arguments.getString("archiveformat", "");
            }
            if (arguments.containsKey("archiveparentpath"))
            {
                archiveParentPath = arguments.getString("archiveparentpath", "");
            }
        }

        // On recreation, the saved destination path replaces whatever value the instance held.
        if (savedInstanceState != null)
        {
            selectedDestPath = savedInstanceState.getString("selecteddestpath");
        }

        // Loaded here because onCreateDialog reads prefs at once for the new-name default, and
        // selectDestPath reads the hidden-file setting.
        prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_decompressex, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.title);
        textView.setText(getResources().getString(R.string.dialog_decompress_title));

        TextView messageText = (TextView) dialogView.findViewById(R.id.message);
        dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);

        // 새이름지어서 압축풀기
        newNameCheckBox = (CheckBox) dialogView.findViewById(R.id.cbNewArchiveName);
        // The new-name option starts checked unless the stored preference is false.
        boolean isChecked = prefs.getBoolean(getResources().getString(R.string.key_decompress_new_archive_name), true);
        newNameCheckBox.setChecked(isChecked);

        // 압축해제 디렉토리 설정
        dirTypeGroup = (RadioGroup) dialogView.findViewById(R.id.rgDirType);
        encodingSpinner = (SpinnerCustomDialog) dialogView.findViewById(R.id.spEncoding);

        // Both adapters are filled with the same names: spinnerAdapter backs the spinner's own
        // display and encodingAdapter is passed to setCheckAbleAdapter.
        encodingAdapter= new ArrayAdapter<String>(getActivity(),R.layout.btn_radio);
        spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        encodingSpinner.setAdapter(spinnerAdapter);
        encodingSpinner.setCheckAbleAdapter(encodingAdapter);

        // Only formats that ArchiveHandle.supportsEncoding accepts get a spinner. For every other
        // format the label and spinner are hidden and iconvEncodings stays null.
        if (ArchiveHandle.supportsEncoding(archiveFormat))
        {
            // A format equal to a_2.a(2), ignoring case, uses the alz arrays, and any other
            // encoding-capable format uses the zip arrays. Each display array lines up by index
            // with its iconv array.
            if (archiveFormat.compareToIgnoreCase(com.mbridge.msdk.dycreator.baseview.a_2.a(2)) == 0)
            {
                encodingSpinner.setEnabled(true);
                encodingAdapter.addAll(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_alz))));
                spinnerAdapter.addAll(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_alz))));
                iconvEncodings = getResources().getStringArray(R.array.archive_encoding_alz_iconv);
            }
            else
            {
                encodingSpinner.setEnabled(true);
                encodingAdapter.addAll(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_zip))));
                spinnerAdapter.addAll(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_zip))));
                iconvEncodings = getResources().getStringArray(R.array.archive_encoding_zip_iconv);
            }
        }
        else
        {
            dialogView.findViewById(R.id.tvEncoding).setVisibility(View.GONE);
            encodingSpinner.setVisibility(View.GONE);
        }

        encodingAdapter.notifyDataSetChanged();
        spinnerAdapter.notifyDataSetChanged();
        // The stored encoding is compared case-insensitively with iconvEncodings, and the first
        // match's index becomes the spinner selection. For example, archiveEncoding "cp949"
        // against iconvEncodings[2] = "CP949" selects position 2. With no match the selection is
        // left as it is; with no stored encoding or no list, position 0 is selected.
        if (!archiveEncoding.isEmpty() && iconvEncodings != null)
        {
            for (int i=0;i<iconvEncodings.length;i++)
            {
                if (iconvEncodings[i].equalsIgnoreCase(archiveEncoding))
                {
                    encodingSpinner.setSelection(i);
                    break;
                }
            }
        }
        else
        {
            encodingSpinner.setSelection(0);
        }

        TextView externCaution = (TextView) dialogView.findViewById(R.id.tvDirSecondExternalPath);
        RadioButton externRadio = (RadioButton) dialogView.findViewById(R.id.rgDirSecondExternalPath);

        // 압축파일 경로 선택
        RadioButton rbCurrent = (RadioButton) dialogView.findViewById(R.id.rgDirCurrent);
        rbCurrent.setVisibility(View.VISIBLE);
        // The second-external-storage option and its caution are always hidden. The dialog always
        // starts with the current-folder option checked, even when a destination path was
        // restored.
        externCaution.setVisibility(View.GONE);
        externRadio.setVisibility(View.GONE);
        dirTypeGroup.check(R.id.rgDirCurrent);

        // 선택된 경로
        selectedPathView = (TextView) dialogView.findViewById(R.id.tvDirSelect);
        // A restored path is shown at once; otherwise the label stays hidden until a folder is
        // picked.
        if (!TextUtils.isEmpty(selectedDestPath))
        {
            selectedPathView.setText(selectedDestPath);
            selectedPathView.setVisibility(View.VISIBLE);
        }
        else
        {
            selectedPathView.setVisibility(View.GONE);
        }
        // Tapping the shown path reopens the picker at that path.
        selectedPathView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDestPath(selectedPathView.getText().toString());
            }
        });
        // Read after the default check, so checkedRadioId starts as the current-folder button.
        checkedRadioId = dirTypeGroup.getCheckedRadioButtonId();
        RadioButton rbSelectPath = (RadioButton) dialogView.findViewById(R.id.rgDirSelect);
        rbSelectPath.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button is checked before anything else. If no folder is shown yet, clicking
                // the hidden label opens the picker with its empty text, which means at
                // archiveParentPath. An already visible path is left for the user to tap.
                dirTypeGroup.check(R.id.rgDirSelect);
                checkedRadioId = dirTypeGroup.getCheckedRadioButtonId();
                if (selectedPathView.getVisibility() != View.VISIBLE)
                {
                    selectedPathView.performClick();
                }
            }
        });
        // Installed after the initial check of rgDirCurrent, so it is not called for that default
        // selection.
        dirTypeGroup.setOnCheckedChangeListener(new RadioModeListener(this));

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setView(dialogView);
        // The layout's own buttons are used instead of AlertDialog buttons; only their text and
        // styling are set in this method.
        positiveButton = (Button) dialogView.findViewById(R.id.btnPositive);
        negativeButton = (Button) dialogView.findViewById(R.id.btnNegative);

        positiveButton.setText(R.string.ok);
        negativeButton.setText(R.string.cancel);

        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);

        negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

        Dialog dialog1 = dialog.create();
        // The show listener receives this fragment, so once the dialog is on screen it can reach
        // the views and fields set above.
        dialog1.setOnShowListener(new DialogShowListener(this, 1));
        return dialog1;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, clearing the dismiss message stops the dialog from being
        // dismissed when its view is destroyed during a configuration change.
        if ((dialog != null) && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can restore the picked folder when the fragment is recreated.
        outState.putString("selecteddestpath", selectedDestPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent is ignored and nothing
     * is started.
     */
    public static void safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }
}
