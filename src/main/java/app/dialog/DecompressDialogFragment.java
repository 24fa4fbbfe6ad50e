/*
 * Builds the decompress-options dialog. It has an encoding spinner that appears only for zip-type
 * formats, a radio group for the destination directory, and a path label filled by a directory
 * picker activity. onCreate reads the archive arguments and any saved destination, and
 * onCreateDialog builds the views from them. onActivityResult handles request code 1001, sent by
 * launchPathSelector: it stores the picked path and reports the picker's expired paths to
 * resultListener. The fragment is retained, so its fields outlive view recreation, and
 * selectedPath also round-trips through the saved-state bundle.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.tortedor.AlzArchive;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;
import com.dorvira.tortedor.view.SpinnerCustomDialog;

import format.ArchiveFormats;
import app.archive.ui.ArchiveExplorerFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class DecompressDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Copied from the "isbatch" argument and stays false when that key is absent.
     */
    public boolean isBatch;
    /**
     * Compared case-insensitively against encodingIconvNames to choose the initial spinner entry.
     */
    public String archiveEncoding;
    public String archiveFormat;
    public String archiveParentPath;
    public String selectedPath;

    public View rootView;
    public SpinnerCustomDialog encodingSpinner;
    public RadioGroup dirTypeGroup;
    /**
     * Radio button id that onActivityResult re-checks when the picker returns anything other than
     * RESULT_OK, putting the group back on that option.
     */
    public int dirTypeId;
    /**
     * Captured in onCreateDialog right after the current-directory button is checked, so it holds
     * R.id.rgDirCurrent.
     */
    public int initialCheckedId;

    public TextView selectedPathView;

    public ArrayAdapter spinnerAdapter;
    public ArrayAdapter checkableAdapter;
    /**
     * Parallel to the adapter entries, so spinner position i corresponds to encodingIconvNames[i];
     * a fresh instance keeps it null until a zip-type format loads it.
     */
    public String[] encodingIconvNames;
    /**
     * Last "expiredpaths" extra returned by the picker, forwarded unchanged to resultListener.
     */
    public String[] expiredPaths;

    public ArchiveExplorerFragment decompressCallback;
    public ArchiveExplorerFragment resultListener;

    public CheckBox newArchiveNameCheck;

    public Button positiveButton;
    public Button negativeButton;

    public SharedPreferences prefs;

    public DecompressDialogFragment() {}

    public DecompressDialogFragment(int i) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        // Retaining the instance keeps these fields across configuration changes; onDestroyView
        // works together with this setting.
        setRetainInstance(true);

        Bundle arguments = getArguments();
        if( arguments != null ) {
            if( arguments.containsKey("isbatch") ) {
                isBatch = arguments.getBoolean("isbatch");
            }
            if( arguments.containsKey("archiveencoding") ) {
                archiveEncoding = arguments.getString("archiveencoding", "");
            }
            if( arguments.containsKey("archiveformat") ) {
                archiveFormat = arguments.getString("archiveformat", "");
            }
            if( arguments.containsKey("archiveparentpath") ) {
                archiveParentPath = arguments.getString("archiveparentpath", "");
            }
        }

        // Restores the path written by onSaveInstanceState; a missing key leaves selectedPath
        // null, which onCreateDialog treats as no selection.
        if (savedInstanceState != null ) {
            selectedPath = savedInstanceState.getString("selecteddestpath");
        }

        prefs  = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
    }

    /**
     * An empty defaultPath falls back to the archive's parent directory. The picker is started
     * from this fragment with request code 1001, so its result comes back to this class's
     * onActivityResult. disable_hidden is the inverse of the hidden-files preference, which
     * defaults to false, so hidden entries are disabled unless the user turned them on.
     */
    public final void launchPathSelector(String defaultPath) {
        if( defaultPath.isEmpty() ) {
            defaultPath = archiveParentPath;
        }

        Intent i = new Intent(getActivity(), SelectItemActivity.class);
        i.putExtra("defaultpath", defaultPath);
        i.putExtra("write_auth", true);
        i.putExtra("into_add_foler", true);
        i.putExtra("title", getString(R.string.dir_select));
        i.putExtra("disable_hidden", !prefs.getBoolean(getActivity().getString(R.string.key_hidden_file), false));

        startActivityForResult(i, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch( requestCode ) {
            case 1001:
                expiredPaths = null;

                // Any non-OK result re-checks dirTypeId, while OK stores the path and shows it in
                // the label; both branches take the expired paths.
                if( resultCode != Activity.RESULT_OK ) {
                    expiredPaths = data.getStringArrayExtra("expiredpaths");
                    dirTypeGroup.check(dirTypeId);
                } else {
                    expiredPaths = data.getStringArrayExtra("expiredpaths");
                    selectedPath = data.getStringExtra("selectedpath");
                    selectedPathView.setVisibility(View.VISIBLE);
                    selectedPathView.setText(selectedPath);
                }

                // The listener is called in both cases, possibly with null when the picker sent no
                // "expiredpaths" extra.
                if( resultListener != null ) {
                    resultListener.accept(expiredPaths);
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        rootView = layoutInflater.inflate(R.layout.dialog_decompressex, null);

        ((TextView)rootView.findViewById(R.id.title)).setText(getResources().getString(R.string.dialog_decompress_title));

        TextView message = (TextView)rootView.findViewById(R.id.message);

        View messagePanel = rootView.findViewById(R.id.messagePanel);
        messagePanel.setVisibility(View.GONE);
        message.setVisibility(View.GONE);

        newArchiveNameCheck = ((CheckBox) rootView.findViewById(R.id.cbNewArchiveName));
        boolean isDecompressNewArchiveCreateName = prefs.getBoolean(getResources().getString(R.string.key_decompress_new_archive_name), true);
        newArchiveNameCheck.setChecked(isDecompressNewArchiveCreateName);

        dirTypeGroup = ((RadioGroup)rootView.findViewById(R.id.rgDirType));

        encodingSpinner = (SpinnerCustomDialog)rootView.findViewById(R.id.spEncoding);

        checkableAdapter = new ArrayAdapter<String>(getActivity(), R.layout.btn_radio);
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        encodingSpinner.setAdapter(spinnerAdapter);
        encodingSpinner.setCheckAbleAdapter(checkableAdapter);
        // Only zip-type formats get the encoding row; for other formats both the label and the
        // spinner are hidden and encodingIconvNames is not loaded.
        if( !AlzArchive.isZipExtension(archiveFormat) ) {
            rootView.findViewById(R.id.tvEncoding).setVisibility(View.GONE);
            encodingSpinner.setVisibility(View.GONE);
        } else {
            // The format equal to ArchiveFormats.getFormatName(2) uses its own label and iconv
            // array pair, and every other zip-type format uses the zip pair. Both adapters receive
            // the same labels, so positions line up with encodingIconvNames.
            if( archiveFormat.compareToIgnoreCase(ArchiveFormats.getFormatName(2)) == 0 ) {
                encodingSpinner.setEnabled(true);

                checkableAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_alz))));
                spinnerAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_alz))));
                encodingIconvNames = getResources().getStringArray(R.array.archive_encoding_alz_iconv);
            } else {
                encodingSpinner.setEnabled(true);
                checkableAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_zip))));
                spinnerAdapter.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.archive_encoding_zip))));
                encodingIconvNames = getResources().getStringArray(R.array.archive_encoding_zip_iconv);
            }
        }
        checkableAdapter.notifyDataSetChanged();
        spinnerAdapter.notifyDataSetChanged();

        // Selects the first iconv name equal to archiveEncoding, ignoring case, and leaves the
        // spinner untouched when none match. Example: with names {"A", "UTF-8"} and
        // archiveEncoding "utf-8", position 1 is selected.
        if( !archiveEncoding.isEmpty() && encodingIconvNames != null ) {
            for (int i = 0; i < encodingIconvNames.length; i++) {
                if( encodingIconvNames[i].equalsIgnoreCase(archiveEncoding) ) {
                    encodingSpinner.setSelection(i);
                    break;
                }
            }
        } else {
            // With no requested encoding, or no names loaded, the first entry is selected.
            encodingSpinner.setSelection(0);
        }

        TextView tvDirSecondExternalPathDisable = ((TextView)rootView.findViewById(R.id.tvDirSecondExternalPath));
        RadioButton rgDirSecondExternalPathDisable = ((RadioButton)rootView.findViewById(R.id.rgDirSecondExternalPath));

        RadioButton currentDirButton = (RadioButton)rootView.findViewById(R.id.rgDirCurrent);

        // The second-external-path option is always hidden, and the current-directory option is
        // always shown.
        currentDirButton.setVisibility(View.VISIBLE);
        tvDirSecondExternalPathDisable.setVisibility(View.GONE);
        rgDirSecondExternalPathDisable.setVisibility(View.GONE);

        // Checked before the OnCheckedChangeListener is attached further down, so this
        // programmatic check never reaches DirectoryRadioListener.
        dirTypeGroup.check(R.id.rgDirCurrent);


        selectedPathView = (TextView)rootView.findViewById(R.id.tvDirSelect);

        // A path restored in onCreate, or kept by the retained instance, is shown again; otherwise
        // the label stays hidden until the picker returns OK.
        if(!TextUtils.isEmpty(selectedPath)) {
            selectedPathView.setText(selectedPath);
            selectedPathView.setVisibility(View.VISIBLE);
        } else {
            selectedPathView.setVisibility(View.GONE);
        }

        selectedPathView.setOnClickListener(new DialogButtonListener(this,0));

        initialCheckedId = dirTypeGroup.getCheckedRadioButtonId();

        RadioButton selectDirectory = (RadioButton)rootView.findViewById(R.id.rgDirSelect);
        selectDirectory.setOnClickListener(new DialogButtonListener(this,1));

        dirTypeGroup.setOnCheckedChangeListener(new DirectoryRadioListener(this));

        // The layout supplies its own positive and negative buttons instead of builder buttons,
        // and only their text and styling are set here.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(rootView);

        positiveButton = ((Button)rootView.findViewById(R.id.btnPositive));
        negativeButton = ((Button)rootView.findViewById(R.id.btnNegative));

        positiveButton.setText(R.string.ok);
        negativeButton.setText(R.string.cancel);

        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DecompressShowListener(this));

        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Clearing the dismiss message of a retained dialog stops the view teardown on a
        // configuration change from also dismissing the fragment.
        if ( dialog != null && getRetainInstance() ) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // Uses the same key that onCreate reads back.
        outBundle.putString("selecteddestpath", selectedPath);
        super.onSaveInstanceState(outBundle);
    }
}
