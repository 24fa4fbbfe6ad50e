/*
 * Asks for a file name in an AlertDialog with an EditText. It can trim the proposed name to 255
 * UTF-8 bytes and preselect part of it. newInstance stores the settings as arguments; onCreate
 * reads them, lets saved state override them and finds an EditDialogListener; onCreateDialog
 * builds the view and fills the field. Because the instance is retained, onDestroyView saves the
 * view hierarchy into hierarchyState, and the next onCreateDialog restores it once instead of
 * refilling the text.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.FilenameInputFilter;
import app.dialog.FocusOnShowListener;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import app.util3.AppUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class EditFileNameDialog extends DialogFragment {
    public String title;
    public int iconId;
    public String message;
    public String defaultName = "";
    public String fileName = "";
    /**
     * 1 selects the whole name after it is filled in. 2 selects from the start up to the index
     * found by lastIndexOf in setFileNameText. Any other value leaves the selection as setText
     * leaves it.
     */
    public int defaultNameSettingType;
    /**
     * When true, setFileNameText shortens names longer than 255 UTF-8 bytes.
     */
    public boolean limitNameLength;
    public EditDialogListener listener;
    public Toast toast;

    /**
     * View state captured in onDestroyView and consumed, then cleared, by the next onCreateDialog;
     * null means there is nothing to restore.
     */
    public SparseArray hierarchyState;
    public View dialogView;
    public Button positiveButton;
    public Button negativeButton;

    public EditFileNameDialog() {
    }

    /**
     * Only the title, message, default name, setting type and length flag travel in the arguments,
     * and the icon id is always stored as 0. The listener is set directly on the new instance;
     * onCreate falls back to the target fragment when it is null.
     */
    public static EditFileNameDialog newInstance(String string, String string2,
            EditDialogListener editDialogListener, String string3, int n, boolean bl) {
        EditFileNameDialog editFileNameDialog = new EditFileNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putString("message", string2);
        bundle.putString("defaultName", string3);
        bundle.putInt("iconid", 0);
        bundle.putInt("defaultNameSettingType", n);
        bundle.putBoolean("limitNameLength", bl);
        editFileNameDialog.setArguments(bundle);
        editFileNameDialog.listener = editDialogListener;
        return editFileNameDialog;
    }

    /**
     * Moves the cursor to the end of fileName, or, when n is 2, to the end of what
     * AppUtils.getBaseName returns without the extension. Nothing happens when fileName is
     * empty. Any exception from setSelection, such as an index beyond the current text, is
     * swallowed.
     */
    public final void selectFileName(int n) {
        EditText editText = (EditText) dialogView.findViewById(R.id.dialog_view_filename);
        if (!fileName.isEmpty()) {
            String string = fileName;
            try {
                if (n == 1) {
                    editText.setSelection(string.length());
                } else if (n == 2) {
                    string = AppUtils.getBaseName(false, string, File.separatorChar);
                    editText.setSelection(string.length());
                } else {
                    editText.setSelection(string.length());
                }
            } catch (Exception exception) {
                exception.toString();
                TorteDorAndroid app = TorteDorAndroid.instance;
            }
        }
    }

    public final void setFileNameText(EditText editText, String string) {
        String string2 = string;
        // The trim runs only when limitNameLength is set; an UnsupportedEncodingException leaves
        // the name as given.
        if (limitNameLength) {
            try {
                int n = string.getBytes("UTF-8").length;
                // n2 is the byte budget for the base name and stays 255 when there is no
                // extension.
                int n2 = 255;
                // Shorten the base name until the whole name fits in 255 bytes
                if (n > 255) {
                    String string3 = AppUtils.getFileExtension(string2);
                    if (!TextUtils.isEmpty(string3)) {
                        // Reserves the extension's UTF-8 byte length plus one for the dot added back
                        // when the name is rebuilt. Example: the extension "zip" gives 255 - 4 = 251.
                        n2 = 255 - (string3.getBytes("UTF-8").length + 1);
                    }
                    String string4 = AppUtils.stripExtension(string2);
                    // Drops one trailing character per pass and stops at the first prefix that
                    // fits. Example: an ASCII base of 296 characters with "zip" fits at 251
                    // characters, giving a 255-byte name. If even a one-character base does not
                    // fit, string2 keeps the full name.
                    for (n = string4.length() - 1; n > 0; --n) {
                        string4 = string4.substring(0, n);
                        if (string4.getBytes("UTF-8").length > n2) continue;
                        if (TextUtils.isEmpty(string3)) {
                            string2 = string4;
                            break;
                        }
                        string2 = string4 + "." + string3;
                        break;
                    }
                }
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
            }
        }
        editText.setText(string2);
        // The selection follows defaultNameSettingType. For 2, a name with no match selects the
        // whole text, e.g. "notes" selects 0 to 5. Selection failures are swallowed.
        try {
            if (defaultNameSettingType == 1) {
                editText.setSelection(0, string2.length());
            } else if (defaultNameSettingType == 2) {
                int dotIndex = string2.lastIndexOf(46);
                if (dotIndex == -1) {
                    dotIndex = string2.length();
                }
                editText.setSelection(0, dotIndex);
            }
        } catch (Exception exception) {
            exception.toString();
            TorteDorAndroid app = TorteDorAndroid.instance;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        // Retaining the instance keeps listener, which no bundle holds, across activity
        // recreation.
        setRetainInstance(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
            if (arguments.containsKey("message")) {
                message = arguments.getString("message");
            }
            if (arguments.containsKey("defaultName")) {
                defaultName = arguments.getString("defaultName");
            }
            if (arguments.containsKey("iconid")) {
                iconId = arguments.getInt("iconid");
            }
            if (arguments.containsKey("defaultNameSettingType")) {
                defaultNameSettingType = arguments.getInt("defaultNameSettingType");
            }
            if (arguments.containsKey("limitNameLength")) {
                limitNameLength = arguments.getBoolean("limitNameLength");
            }
        }
        // Saved state overrides the arguments. fileName comes only from here, so on first creation
        // it stays "". limitNameLength is not saved and keeps its argument value.
        if (bundle != null) {
            fileName = bundle.getString("filename");
            title = bundle.getString("title");
            message = bundle.getString("message");
            defaultName = bundle.getString("defaultName");
            iconId = bundle.getInt("iconId");
            defaultNameSettingType = bundle.getInt("defaultNameSettingType");
        }
        // A listener passed through newInstance wins. Otherwise the target fragment must implement
        // EditDialogListener, and a wrong type is rethrown with a clearer message.
        if (listener == null) {
            try {
                listener = (EditDialogListener) getTargetFragment();
            } catch (ClassCastException classCastException) {
                throw new ClassCastException(this.getTargetFragment().toString() + " must implement EditDialogListener");
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        TextView textView = (TextView) (dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_view, null)).findViewById(R.id.title);
        TextView textView2 = (TextView) dialogView.findViewById(R.id.message);
        if (!title.isEmpty()) {
            textView.setText(title);
        }
        // An empty message hides both the message text and its panel.
        if (!message.isEmpty()) {
            textView2.setText(message);
        } else {
            dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
        EditText editText = (EditText) dialogView.findViewById(R.id.dialog_view_filename);
        // Every edit to the field passes through FilenameInputFilter (tag 2).
        FilenameInputFilter filenameInputFilter = new FilenameInputFilter(this, 2);
        editText.setFilters(new InputFilter[]{filenameInputFilter});
        positiveButton = (Button) dialogView.findViewById(R.id.btnPositive);
        negativeButton  = (Button) dialogView.findViewById(R.id.btnNegative);
        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));
        positiveButton.setText(17039370);
        negativeButton.setText(17039360);
        // Only the negative button gets a click listener here; positiveButton is kept in a field.
        negativeButton.setOnClickListener(view -> listener.onDialogCancel(this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // The typed name is kept for onSaveInstanceState and the confirm button.
            @Override public void afterTextChanged(Editable s) { fileName = s.toString(); }
        });
        builder.setView(dialogView);
        // The text source, in order: the restored view hierarchy (used once, then cleared), then
        // the saved fileName, then defaultName. With none of these, the field stays empty.
        SparseArray savedState = hierarchyState;
        if (savedState != null) {
            dialogView.restoreHierarchyState(savedState);
            hierarchyState = null;
        } else if (!fileName.isEmpty()) {
            setFileNameText(editText, fileName);
        } else if (!defaultName.isEmpty()) {
            setFileNameText(editText, defaultName);
        }
        Dialog dialog = builder.create();
        // FocusOnShowListener (tag 2) runs when the dialog appears.
        FocusOnShowListener focusOnShowListener = new FocusOnShowListener(this, 2);
        dialog.setOnShowListener(focusOnShowListener);
        dialog.getWindow().setSoftInputMode(4);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        // For a retained fragment, clears the dismiss message so that tearing down the view during
        // recreation does not dismiss the dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        // Captures the field's text and selection for the next onCreateDialog.
        if (dialogView != null) {
            hierarchyState = new SparseArray();
            dialogView.saveHierarchyState(hierarchyState);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only non-null strings are written; onCreate reads them back over the arguments.
        super.onSaveInstanceState(bundle);
        if (fileName != null) {
            bundle.putString("filename", fileName);
        }
        if (title != null) {
            bundle.putString("title", title);
        }
        if (message != null) {
            bundle.putString("message", message);
        }
        if (defaultName != null) {
            bundle.putString("defaultName", defaultName);
        }
        bundle.putInt("iconId", iconId);
        bundle.putInt("defaultNameSettingType", defaultNameSettingType);
    }
}
