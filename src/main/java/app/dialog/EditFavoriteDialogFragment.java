/*
 * Edits a favorite's display name and path in a retained dialog. onCreate takes the name and path
 * from arguments, lets a saved filename override the name, and binds targetListener from the
 * target fragment, dismissing when that fragment has the wrong type. onCreateDialog wires the name
 * filter, the path-picker button and the cancel button, using PathButtonListener actions 0 and 1.
 * The picker's result returns through onActivityResult, which writes the chosen path and forwards
 * expired paths to resultCallback. Typed view state survives view recreation through savedState,
 * which onDestroyView fills and the next onCreateDialog consumes once.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import app.util3.AppUtils;
import app.archive.ui.FavoriteEntry;
import app.archive.ui.PathsCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class EditFavoriteDialogFragment extends DialogFragment {
    public FavoriteEntry targetListener;

    public View rootView;
    public EditText nameEdit;
    public EditText pathEdit;

    public Button positiveButton;
    public Button negativeButton;
    public SparseArray savedState;
    public SharedPreferences prefs;

    public String[] expiredPaths;

    /**
     * Starts empty rather than null and is updated from the arguments, the saved state or
     * nameEdit.
     */
    public String fileName = "";
    public String originalPath;
    public PathsCallback resultCallback;

    /**
     * Keeps the text within 255 UTF-8 bytes by dropping characters from the end one at a time
     * until the prefix fits. Example: 100 three-byte characters (300 bytes) are cut to the first
     * 85 (255 bytes). An unsupported encoding leaves the text as it is. 100 ms later the cursor
     * moves to the end of the possibly shortened text.
     */
    public static void setTruncatedText(EditText editText, String text ) {
        try {
            //text truncated to maximum 255 bytes
            if( text.getBytes("UTF-8").length > 255 ) {
                for( int index = text.length()-1; index > 0; index-- ) {
                    String cutText = text.substring(0, index);
                    if( cutText.getBytes("UTF-8").length <= 255 ) {
                        text = cutText;
                        break;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {}

        editText.setText(text);

        int textLength = text.length();
        editText.postDelayed(() -> editText.setSelection(textLength), 100L);


    }

    /**
     * The same watcher instance is added to both nameEdit and pathEdit in onCreateDialog: OK is
     * enabled only while both fields hold text.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {
            positiveButton.setEnabled(nameEdit.length() > 0 && pathEdit.length() > 0);
        }
    };

    /**
     * Returns early before the view exists; otherwise it re-reads the name, reapplies the 255-byte
     * limit and 300 ms later gives the name field the focus and the soft keyboard.
     */
    public final void updateFileName() {
        if( nameEdit == null ) {
            return;
        }

        fileName = nameEdit.getText().toString();

        setTruncatedText(nameEdit, fileName);

        nameEdit.postDelayed(() -> {
            nameEdit.requestFocus();
            ((InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
        }, 300);
    }



    /**
     * Only absolute paths are normalized. Null, empty or relative input yields an empty string, as
     * does any result that names no existing file or folder.
     */
    public static String normalizePath(EditFavoriteDialogFragment fragment, String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            int index = path.indexOf("//");

            // Repeated because one replace pass only half collapses runs of three slashes:
            // "/a///b" becomes "/a//b" and only then "/a/b".
            while(index != -1) {
                path = path.replace("//", "/");
                index = path.indexOf("//");
            }

            String normalized = path.trim();

            // Also looped because replace matches do not overlap: "a/././b" becomes "a/./b" after
            // one pass and "a/b" after the next.
            for (index = normalized.indexOf("/./"); index != -1; index = normalized.indexOf("/./")) {
                normalized = normalized.replace("/./", "/");
            }

            if (normalized.indexOf("/../") != -1) {
                for (index = normalized.indexOf("/../"); index != -1 && !normalized.isEmpty(); index = normalized.indexOf("/../")) {
                    // A "/../" at the very start has no directory to climb out of, so the whole
                    // path is rejected.
                    if (index == 0) {
                        return "";
                    }

                    // drop the "/.." segment together with the preceding directory
                    String parent = AppUtils.getParent(normalized.substring(0, index), '/');
                    if (!parent.equals("/")) {
                        // substring(index + 3) starts at the slash after "..", so the rest joins
                        // the parent without an added separator; a parent of "/" keeps nothing
                        // before that slash.
                        normalized = parent.concat(normalized.substring(index + 3));
                    } else {
                        normalized = normalized.substring(index + 3);
                    }
                }
            }

            String result = AppUtils.trimTrailingSeparator(normalized.trim(), '/');
            if (new File(result).exists()) {
                return result;
            }
        }

        return "";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1001:
                this.expiredPaths = null;
                // -1 is Activity.RESULT_OK. Both outcomes read the expired paths, but only a
                // successful pick rewrites the path field and reapplies the name limit.
                if (resultCode != -1) {
                    this.expiredPaths = data.getStringArrayExtra("expiredpaths");
                } else {
                    this.expiredPaths = data.getStringArrayExtra("expiredpaths");
                    String selectedPath = data.getStringExtra("selectedpath");
                    this.pathEdit.setText(selectedPath);

                    this.fileName = this.nameEdit.getText().toString();
                    setTruncatedText(this.nameEdit, this.fileName);
                    this.updateFileName();
                }

                // Called for every picker result, with null when no "expiredpaths" extra was sent.
                if (this.resultCallback != null) {
                    this.resultCallback.accept(this.expiredPaths);
                }
            default:
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setRetainInstance(true);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey("name")) {
                this.fileName = arguments.getString("name");
            }

            if (arguments.containsKey("path")) {
                this.originalPath = arguments.getString("path");
            }
        }

        if (savedInstanceState != null) {
            this.fileName = savedInstanceState.getString("filename", this.fileName);
        }

        // Checked because a retained instance may already hold it. A null target leaves it null,
        // and a target that is not a FavoriteEntry dismisses the dialog at once.
        if (this.targetListener == null) {
            try {
                this.targetListener = (FavoriteEntry)(Object)this.getTargetFragment();
            } catch (ClassCastException e) {
                this.dismiss();
            }
        }

        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.getActivity().getSharedPreferences(this.getActivity().getString(R.string.shared_preference_name), 0);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        this.rootView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_favorite, null);
        TextView title = (TextView)this.rootView.findViewById(R.id.title);
        TextView tvmessage = (TextView)this.rootView.findViewById(R.id.message);
        title.setText(R.string.edit_favoraite_dialog_title);
        tvmessage.setText(R.string.dialog_rename_title);
        this.nameEdit = (EditText)this.rootView.findViewById(R.id.dialog_view_filename);
        InputFilter filter = new FilenameInputFilter(this, 1);
        InputFilter[] filters = new InputFilter[]{filter};
        this.nameEdit.setFilters(filters);
        this.pathEdit = (EditText)this.rootView.findViewById(R.id.favoraite_path);
        Button setPathButton = (Button)this.rootView.findViewById(R.id.set_path);
        setPathButton.setOnClickListener(new PathButtonListener(this, 0));

        this.positiveButton = (Button)this.rootView.findViewById(R.id.btnPositive);
        this.negativeButton = (Button)this.rootView.findViewById(R.id.btnNegative);
        this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        this.positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        this.negativeButton.setTextColor(this.getResources().getColor(R.color.dialog_light_gray_font));
        this.positiveButton.setTextColor(this.getResources().getColor(R.color.dialog_orange_font));
        this.positiveButton.setText(R.string.ok);
        this.negativeButton.setText(android.R.string.cancel);
        this.negativeButton.setOnClickListener(new PathButtonListener(this, 1));

        // The watcher is attached before the fields are filled below, so the initial text also
        // passes through it.
        this.nameEdit.addTextChangedListener(this.textWatcher);
        this.pathEdit.addTextChangedListener(this.textWatcher);

        builder.setView(this.rootView);
        // Restored hierarchy state brings back whatever the user typed before the view was
        // destroyed; it is cleared so it is applied only once.
        if (this.savedState != null) {
            this.rootView.restoreHierarchyState(this.savedState);
            this.savedState = null;
        } else {
            setTruncatedText(this.nameEdit, fileName);
            this.pathEdit.setText(this.originalPath);
        }

        Dialog dialog = builder.create();
        dialog.setOnShowListener(new FocusOnShowListener(this, 1));
        return dialog;
    }

    public void onDestroyView() {
        if (this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }

        // Captures the current state of both fields for the next onCreateDialog; because the
        // instance is retained, this SparseArray is still present after a configuration change.
        if (this.rootView != null) {
            this.savedState = new SparseArray();
            this.rootView.saveHierarchyState(this.savedState);
        }

        super.onDestroyView();
    }
}
