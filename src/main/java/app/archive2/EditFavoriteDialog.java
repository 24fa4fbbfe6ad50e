/*
 * Lets the user edit a favorite's display name and folder path. onCreate takes the starting name
 * and path from the arguments, restores the name from saved state, and casts the target fragment
 * to FavoriteHolder, dismissing itself if the cast fails. onCreateDialog builds the name and path
 * fields, attaches one shared text watcher to both, and either restores the saved view hierarchy
 * or fills the fields fresh. The set-path button opens a folder picker, whose result is matched on
 * request code 1001 and replaces the path text. Names are kept within 255 UTF-8 bytes by
 * setTruncatedText.
 */
package app.archive2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import java.io.UnsupportedEncodingException;

import app.explorer.FavoriteHolder;
import app.explorer.PathsCallback;
import app.secure.TaskRunnable;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import com.dorvira.example.view.DeferredAction;

public class EditFavoriteDialog extends DialogFragment {
    public SharedPreferences prefs;

    /**
     * View hierarchy state captured in onDestroyView; the next onCreateDialog applies it once and
     * then sets it back to null.
     */
    public SparseArray savedViewState;

    public Button positiveButton;
    public Button negativeButton;

    public String path;

    public View dialogView;

    public EditText filenameEdit;
    public EditText pathEdit;

    /**
     * The current name text. It starts empty and is updated from the arguments, from saved state
     * and from the edit field.
     */
    public String filename = "";
    public FavoriteHolder targetListener;

    /**
     * Paths the picker reports under "expiredpaths", forwarded to listener after each 1001 result.
     */
    public String[] expiredPaths;

    public PathsCallback listener;

    /**
     * Reads the name field into filename, rewrites the field with the truncated text, and 300 ms
     * later posts TaskRunnable with code 8. filename keeps the text as typed, before truncation.
     * The method returns at once when the view has not been created yet.
     */
    public final void applyFilename() {
        String text;
        if (this.filenameEdit == null) {
            return;
        }
        this.filename = (text = this.filenameEdit.getText().toString());
        EditFavoriteDialog.setTruncatedText(this.filenameEdit, text);
        this.filenameEdit.postDelayed(new TaskRunnable(this, 8), 300L);
    }

    // Collapses "//", "/./" and "/../" in an absolute path; returns "" if the result does not exist
    public static String normalizePath(EditFavoriteDialog dialog, String path) {
        // Only non-empty absolute paths are processed; anything else returns "". Doubled slashes
        // are replaced until none remain, so "///a" becomes "/a".
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            for (int index = path.indexOf("//"); index != -1; index = path.indexOf("//")) {
                path = path.replace("//", "/");
            }
            // The separator is appended so that a final "." or ".." segment also matches the "/./"
            // and "/../" patterns below.
            String normalized = AppUtils.appendSeparator(path.trim(), '/');
            for (int index2 = normalized.indexOf("/./"); index2 != -1; index2 = normalized.indexOf("/./")) {
                normalized = normalized.replace("/./", "/");
            }
            if (normalized.indexOf("/../") != -1) {
                // Each "/../" is resolved by cutting the part before it back to its parent and
                // joining the rest. For example, in "/a/b/../c/" the part "/a/b" has parent "/a",
                // and "/a" joined with "/c/" gives "/a/c/". A "/../" at index 0 has no parent to
                // climb to, so "" is returned.
                for (int indexOf = normalized.indexOf("/../"); indexOf != -1 && !normalized.isEmpty(); indexOf = normalized.indexOf("/../")) {
                    if (indexOf == 0) {
                        return "";
                    }
                    final String parentPath = AppUtils.getParentPath(normalized.substring(0, indexOf), '/');
                    // When the parent is the root "/", only the tail is kept, since it already
                    // starts with "/". For example, "/a/../b/" becomes "/b/".
                    if (!parentPath.equals("/")) {
                        normalized = parentPath.concat(normalized.substring(indexOf + 3));
                    }
                    else {
                        normalized = normalized.substring(indexOf + 3);
                    }
                }
            }
            final String result = AppUtils.trimTrailingSeparator(normalized.trim(), '/');
            if (StorageUtils.exists2(result)) {
                return result;
            }
        }
        return "";
    }

    // Cuts the text so that it fits in 255 UTF-8 bytes
    public static void setTruncatedText(final EditText editText, String text) {
        try {
            // Characters are dropped from the end one at a time, so the result is the longest char
            // prefix that fits. For example, 100 three-byte characters (300 bytes) are cut to 85
            // characters (255 bytes).
            if (text.getBytes("UTF-8").length > 255) {
                for (int i = text.length() - 1; i > 0; --i) {
                    final String substring = text.substring(0, i);
                    if (substring.getBytes("UTF-8").length <= 255) {
                        text = substring;
                        break;
                    }
                }
            }
        }
        catch (UnsupportedEncodingException ex) {}
        editText.setText(text);
        // The DeferredAction receives the length of the possibly truncated text and runs on the
        // field 100 ms later.
        editText.postDelayed(new DeferredAction(editText, text.length(), 2), 100L);
    }

    /**
     * A single watcher instance is attached to both the name and path fields.
     */
    public final com.google.android.material.search.h_2 textWatcher = new com.google.android.material.search.h_2(this, 4);

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) {
            this.expiredPaths = null;
            // -1 is Activity.RESULT_OK. On success the picked folder replaces the path text, and
            // the name is re-read and truncated; applyFilename then does the same and schedules
            // its follow-up task.
            if (resultCode == -1) {
                this.expiredPaths = intent.getStringArrayExtra("expiredpaths");
                final String stringExtra = intent.getStringExtra("selectedpath");
                this.pathEdit.setText(stringExtra);
                EditFavoriteDialog.setTruncatedText(this.filenameEdit, this.filename = this.filenameEdit.getText().toString());
                this.applyFilename();
            }
            else {
                this.expiredPaths = intent.getStringArrayExtra("expiredpaths");
            }
            // Expired paths go to the listener whichever way the picker returned.
            if (this.listener != null) {
                this.listener.onSelected(this.expiredPaths);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setCancelable(true);
        this.setRetainInstance(true);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey("name")) {
                this.filename = arguments.getString("name");
            }
            if (arguments.containsKey("path")) {
                this.path = arguments.getString("path");
            }
        }
        String filename;
        // A name saved under "filename" overrides the argument, and the argument value is used
        // when that key is absent.
        if (bundle != null) {
            filename = bundle.getString("filename", this.filename);
            this.filename = filename;
        }
        // The target fragment must be a FavoriteHolder, and any other type dismisses the dialog. A
        // null target passes the cast and leaves targetListener null.
        if (this.targetListener == null) {
            try {
                this.targetListener = (FavoriteHolder)this.getTargetFragment();
            }
            catch (ClassCastException ex) {
                this.dismiss();
            }
        }
        this.prefs = this.getActivity().getSharedPreferences(this.getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        this.dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_favorite, null);
        final TextView textView = (TextView)this.dialogView.findViewById(R.id.title);
        final TextView textView2 = (TextView)this.dialogView.findViewById(R.id.message);
        textView.setText(R.string.edit_favoraite_dialog_title);
        textView2.setText(R.string.dialog_rename_title);
        (this.filenameEdit = (EditText)this.dialogView.findViewById(R.id.dialog_view_filename)).setFilters(new InputFilter[] { new FileNameInputFilter(this, 1) });
        this.pathEdit = (EditText)this.dialogView.findViewById(R.id.favoraite_path);
        ((Button)this.dialogView.findViewById(R.id.set_path)).setOnClickListener(new PathPickerClickListener(this, 0));
        this.positiveButton = (Button)this.dialogView.findViewById(R.id.btnPositive);
        this.negativeButton = (Button)this.dialogView.findViewById(R.id.btnNegative);
        this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        this.positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        this.negativeButton.setTextColor(this.getResources().getColor(R.color.dialog_light_gray_font));
        this.positiveButton.setTextColor(this.getResources().getColor(R.color.dialog_orange_font));
        this.positiveButton.setText(R.string.ok);
        this.negativeButton.setText(android.R.string.cancel);
        this.negativeButton.setOnClickListener(new PathPickerClickListener(this, 1));
        this.filenameEdit.addTextChangedListener(this.textWatcher);
        this.pathEdit.addTextChangedListener(this.textWatcher);
        builder.setView(this.dialogView);
        // After a view rebuild, the saved hierarchy brings back the fields' text as the user left
        // it. Only the first build fills them from filename and path.
        if (this.savedViewState != null) {
            this.dialogView.restoreHierarchyState(this.savedViewState);
            this.savedViewState = null;
        }
        else {
            EditFavoriteDialog.setTruncatedText(this.filenameEdit, this.filename);
            this.pathEdit.setText(this.path);
        }
        final Dialog dialog = builder.create();
        dialog.setOnShowListener(new ShowKeyboardOnShowListener(this, 1));
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        if (this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }
        // Captured here because the retained fragment outlives its view; onCreateDialog consumes
        // this state.
        if (this.dialogView != null) {
            this.savedViewState = new SparseArray();
            this.dialogView.saveHierarchyState(this.savedViewState);
        }
        super.onDestroyView();
    }
}
