/*
 * Shows a dialog for entering a name. Its title, message, default name, selection mode and length
 * limit come from the argument bundle built by newInstance. onCreate reads those arguments, lets
 * any saved state override them and finds the listener. onCreateDialog builds the view and fills
 * the field from saved view state, the last typed name or the default name, in that order. A text
 * watcher keeps fileName in step with the field, and onDestroyView and onSaveInstanceState store
 * what is needed to rebuild the dialog.
 */
package app.dialog2;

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

import app.archive2.FileNameInputFilter;
import app.archive2.ShowKeyboardOnShowListener;
import app.util3.AppUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class EditDialog extends DialogFragment {
    public String title;
    public String message;
    public String fileName = "";
    public String defaultName = "";
    /**
     * When true, setNameText trims names longer than 255 UTF-8 bytes; this value is read only from
     * the arguments, never from saved state.
     */
    public boolean limitNameLength = false;
    public Button negativeButton;
    public Button positiveButton;
    /**
     * Set directly by newInstance; when a recreated fragment has none, onCreate falls back to the
     * target fragment.
     */
    public EditDialogListener listener = null;
    public View view = null;
    public int iconId = 0;
    /**
     * The selection that setNameText applies: 1 selects the whole name, 2 selects up to the last
     * dot, and any other value leaves the selection alone.
     */
    public int nameSettingType = 0;
    public Toast toast = null;
    /**
     * View hierarchy state saved in onDestroyView and used once by the next onCreateDialog.
     */
    public SparseArray m_savedViewState = null;

    /**
     * The listener is not put in the bundle, so it lasts only as long as this instance;
     * setRetainInstance in onCreate keeps that instance across configuration changes.
     */
    public static EditDialog newInstance(String title, String message, EditDialogListener editDialogListener, String defaultName, int nameSettingType, boolean limitNameLength) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("defaultName", defaultName);
        bundle.putInt("iconid", 0);
        bundle.putInt("defaultNameSettingType", nameSettingType);
        bundle.putBoolean("limitNameLength", limitNameLength);
        EditDialog editDialog = new EditDialog();
        editDialog.setArguments(bundle);
        editDialog.listener = editDialogListener;
        return editDialog;
    }

    /**
     * Places the caret rather than selecting text. When i is 2 it goes after the base name
     * returned by AppUtils.getBaseName, and otherwise at the end of the name. Does nothing for an
     * empty name, and any exception from setSelection is swallowed.
     */
    public final void selectNamePart(int i) {
        EditText editText = (EditText) view.findViewById(R.id.dialog_view_filename);
        if (this.fileName.isEmpty()) {
            return;
        }
        String name = this.fileName;
        try {
            if (i == 1) {
                editText.setSelection(name.length());
            } else if (i == 2) {
                editText.setSelection(AppUtils.getBaseName(false, name, File.separatorChar).length());
            } else {
                editText.setSelection(name.length());
            }
        } catch (Exception e) {
            e.toString();
            TorteDorAndroid app = TorteDorAndroid.instance;
        }
    }

    public final void setNameText(EditText editText, String name) {
        if (this.limitNameLength) {
            // Shortens the base name until the whole name fits in 255 UTF-8 bytes.
            try {
                int length = name.getBytes("UTF-8").length;
                int maxBytes = 255;
                if (length > 255) {
                    String fileExtension = AppUtils.getFileExtension(name);
                    if (!TextUtils.isEmpty(fileExtension)) {
                        // The extension and its dot are reserved out of the 255 bytes; for
                        // example, the extension "txt" leaves 251 bytes for the base name.
                        maxBytes = 255 - (fileExtension.getBytes("UTF-8").length + 1);
                    }
                    String baseName = AppUtils.stripExtension(name);
                    // Each pass drops one trailing character from the already shortened base name
                    // and stops at the first length that fits. For an ASCII base name of 296
                    // characters plus "txt", the passes run from 295 down to 251 characters, which
                    // gives a 255-byte name. If no prefix down to one character fits, name stays
                    // unchanged.
                    for (int end = baseName.length() - 1; end > 0; end--) {
                        baseName = baseName.substring(0, end);
                        if (baseName.getBytes("UTF-8").length <= maxBytes) {
                            if (TextUtils.isEmpty(fileExtension)) {
                                name = baseName;
                                break;
                            }
                            name = baseName + "." + fileExtension;
                            break;
                        }
                    }
                }
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        editText.setText(name);
        try {
            int type = this.nameSettingType;
            // Example for type 2: "report.pdf" selects characters 0 to 6, which is "report"; a
            // name with no dot is selected whole.
            if (type == 1) {
                editText.setSelection(0, name.length());
            } else if (type == 2) {
                int lastIndexOf = name.lastIndexOf(46);
                editText.setSelection(0, lastIndexOf == -1 ? name.length() : lastIndexOf);
            }
        } catch (Exception e) {
            e.toString();
            TorteDorAndroid app = TorteDorAndroid.instance;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        // Retaining the instance keeps listener and m_savedViewState alive across configuration
        // changes.
        setRetainInstance(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("title")) {
                this.title = arguments.getString("title");
            }
            if (arguments.containsKey("message")) {
                this.message = arguments.getString("message");
            }
            if (arguments.containsKey("defaultName")) {
                this.defaultName = arguments.getString("defaultName");
            }
            if (arguments.containsKey("iconid")) {
                this.iconId = arguments.getInt("iconid");
            }
            if (arguments.containsKey("defaultNameSettingType")) {
                this.nameSettingType = arguments.getInt("defaultNameSettingType");
            }
            if (arguments.containsKey("limitNameLength")) {
                this.limitNameLength = arguments.getBoolean("limitNameLength");
            }
        }
        // Saved state wins over the arguments for every field it contains; if the bundle lacks a
        // key, that field becomes null or 0.
        if (bundle != null) {
            this.fileName = bundle.getString("filename");
            this.title = bundle.getString("title");
            this.message = bundle.getString("message");
            this.defaultName = bundle.getString("defaultName");
            this.iconId = bundle.getInt("iconId");
            this.nameSettingType = bundle.getInt("defaultNameSettingType");
        }
        // If getTargetFragment returns null, the cast succeeds and listener stays null.
        if (this.listener == null) {
            try {
                this.listener = (EditDialogListener) getTargetFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getTargetFragment().toString() + " must implement EditDialogListener");
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_view, null);
        this.view = inflate;
        final TextView textView = inflate.findViewById(R.id.title);
        TextView textView2 = (TextView) this.view.findViewById(R.id.message);
        if (!title.isEmpty()) {
            textView.setText(title);
        }
        // An empty message hides both its panel and its text view, so the dialog shows only the
        // title and the field.
        if (!this.message.isEmpty()) {
            textView2.setText(this.message);
        } else {
            this.view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
        final EditText editText = (EditText) this.view.findViewById(R.id.dialog_view_filename);
        editText.setFilters(new InputFilter[]{new FileNameInputFilter(this, 2)});
        Button button = (Button) this.view.findViewById(R.id.btnPositive);
        this.positiveButton = button;
        this.negativeButton = (Button) this.view.findViewById(R.id.btnNegative);
        this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        this.positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        this.negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        this.positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));
        this.positiveButton.setText(android.R.string.ok);
        this.negativeButton.setText(android.R.string.cancel);
        // Cancel only reports to the listener; this handler does not dismiss the dialog itself.
        this.negativeButton.setOnClickListener(v -> this.listener.onEditCancel(this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // The typed name is kept for onSaveInstanceState and the confirm button.
            @Override public void afterTextChanged(Editable s) { fileName = s.toString(); }
        });
        builder.setView(this.view);
        // Order matters here. Restored view state already holds the edited text and selection, so
        // the name fallbacks run only when the dialog is built fresh.
        SparseArray sparseArray = this.m_savedViewState;
        if (sparseArray != null) {
            this.view.restoreHierarchyState(sparseArray);
            this.m_savedViewState = null;
        } else if (!this.fileName.isEmpty()) {
            setNameText(editText, this.fileName);
        } else if (!this.defaultName.isEmpty()) {
            setNameText(editText, this.defaultName);
        }
        AlertDialog create = builder.create();
        create.setOnShowListener(new ShowKeyboardOnShowListener(this, 2));
        create.getWindow().setSoftInputMode(4);
        return create;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the dismiss message stops the retained dialog from being dismissed when the
        // fragment's view is destroyed during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        // Saves the view hierarchy, including the typed text and the selection, so onCreateDialog
        // can restore it when the dialog is rebuilt.
        if (this.view != null) {
            SparseArray sparseArray = new SparseArray();
            this.m_savedViewState = sparseArray;
            this.view.saveHierarchyState(sparseArray);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Null strings are skipped, but both ints are always written; the keys match those read
        // back in onCreate.
        if (this.title != null) {
            bundle.putString("title", this.title);
        }
        if (this.message != null) {
            bundle.putString("message", this.message);
        }
        if (this.defaultName != null) {
            bundle.putString("defaultName", this.defaultName);
        }
        if (this.fileName != null) {
            bundle.putString("filename", this.fileName);
        }
        bundle.putInt("iconId", this.iconId);
        bundle.putInt("defaultNameSettingType", this.nameSettingType);
    }
}
