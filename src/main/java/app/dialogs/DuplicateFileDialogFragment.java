/*
 * Asks what to do when a file being extracted from an archive already exists, offering cancel,
 * overwrite, or a new numbered name. onCreate recovers the listener from the target fragment.
 * onCreateDialog inflates the check layout, verifies each required child view, reads the
 * duplicated path and FileOpenItem from the arguments, and wires the overwrite and new-name
 * buttons to ArchiveItemClickListener. A missing view or argument makes onCreateDialog throw.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvira.example.view.ViewMarker;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;

import app.support.MultiHolder;
import androidx.viewbinding.ViewBindings;

import app.util3.StorageUtils;

public final class DuplicateFileDialogFragment extends DialogFragment {
    public static final int defaultValue;
    /**
     * Receiver of the chosen action; ArchiveItemClickListener casts it to ExplorerFragment before
     * use.
     */
    public ViewMarker listener;
    /**
     * Holds the inflated root as first, the button-layout holder as second and the checkbox as
     * third.
     */
    public MultiHolder binding;

    static {
        defaultValue = 0;
    }

    public DuplicateFileDialogFragment() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps listener and binding, which no bundle saves, across
        // configuration changes.
        setRetainInstance(true);

        if (this.listener == null) {
            try {
                Fragment targetFragment = getTargetFragment();
                // The instanceof test leaves the listener null for a missing or non-ViewMarker
                // target instead of failing a cast.
                this.listener = targetFragment instanceof ViewMarker ? (ViewMarker) targetFragment : null;
            } catch (ClassCastException e) {
                dismiss();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_check_view, null, false);

        // Holds the id of the view that was looked up last, for the error message.
        int id = R.id.buttonLayout;
        // Each lookup first updates id, so when one fails the exception below names that view. For
        // example, a missing title leaves id at R.id.title.
        View findViewById = ViewBindings.findChildViewById(inflate, id);

        if (findViewById != null) {
            final MultiHolder layoutBottomDecompPositive = MultiHolder.bind(findViewById);

            id = R.id.dialog_view_checkOption;
            final CheckBox checkOption = (CheckBox) ViewBindings.findChildViewById(inflate, id);

            if (checkOption != null) {
                this.binding = new MultiHolder(12, (LinearLayout) inflate, layoutBottomDecompPositive, checkOption);
                id = R.id.message;

                View findViewById5 = ViewBindings.findChildViewById(inflate, id);
                if (findViewById5 != null) {
                    TextView message = (TextView) findViewById5;
                    id = R.id.messagePanel;

                    ScrollView findViewById6 = (ScrollView) ViewBindings.findChildViewById(inflate, id);

                    if (findViewById6 != null) {

                        id = R.id.title;

                        View findViewById7 = ViewBindings.findChildViewById(inflate, id);
                        if (findViewById7 != null) {
                            TextView title = ((TextView) findViewById7);
                            id = R.id.topPanel;

                            LinearLayout findViewById8 = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                            if (findViewById8 != null) {

                                MultiHolder view = this.binding;

                                LinearLayout root = (LinearLayout) view.first;
                                String dialogMsg;

                                String duplicatedPath = "";

                                FileOpenItem fileOpenItem = null;

                                Bundle arguments = getArguments();

                                // Both a "duplicatedPath" string and a "fileOpenItem" parcelable
                                // are required, and without either no dialog is created.
                                if (arguments != null && (dialogMsg = arguments.getString("duplicatedPath")) != null) {
                                    duplicatedPath = dialogMsg;
                                } else {
                                    throw new IllegalStateException("중복 경로 정보가 전달되지 않았습니다.");
                                }


                                Bundle bundle = getArguments();
                                AlertDialog dialog = null;


                                if (bundle != null) {
                                    fileOpenItem = (FileOpenItem) bundle.getParcelable("fileOpenItem");
                                    if (fileOpenItem != null) {
                                        title.setText(getString(R.string.dialog_decompress_check_already_exist));
                                        message.setText(getString(R.string.dialog_decompress_msg_check_already_exist));

                                        MultiHolder binding = this.binding;
                                        ((CheckBox) binding.third).setVisibility(View.GONE);

                                        // The checkbox was hidden just above because neither of
                                        // this dialog's click listeners reads its state.
                                        builder.setView(root);

                                        // Within the button holder, first serves as the negative
                                        // button, second as the neutral one and third as the
                                        // positive one.
                                        Button negativeBtn = (Button) ((MultiHolder) this.binding.second).first;


                                        negativeBtn.setText(getString(R.string.cancel));
                                        negativeBtn.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
                                        negativeBtn.setTextColor(negativeBtn.getResources().getColor(R.color.dialog_light_gray_font));
                                        // Cancel gets its own listener and is not routed through
                                        // ArchiveItemClickListener.
                                        negativeBtn.setOnClickListener(v -> dismiss());

                                        Button positiveBtn = (Button) ((MultiHolder) this.binding.second).third;
                                        positiveBtn.setText(getString(R.string.dialog_decompress_rewrite));

                                        positiveBtn.setBackgroundResource(R.drawable.bg_btn_dark_gray_selector);
                                        positiveBtn.setTextColor(positiveBtn.getResources().getColor(R.color.dialog_dark_gray_font));
                                        // Overwrite passes which 0, so ArchiveItemClickListener
                                        // extracts over the earlier copy (DecompressTarget.OVERWRITE).
                                        positiveBtn.setOnClickListener(new ArchiveItemClickListener(this, fileOpenItem, 0));


                                        Button neutralButton = (Button) ((MultiHolder) this.binding.second).second;

                                        neutralButton.setVisibility(View.VISIBLE);

                                        // The number in the new-name label is the copy number of
                                        // the next unique name derived from the duplicated path,
                                        // formatted into dialog_duplicate_new_name.
                                        String text = getString(R.string.dialog_duplicate_new_name, StorageUtils.parseCopyNumber(StorageUtils.nextUniqueName(duplicatedPath)));
                                        neutralButton.setText(text);
                                        neutralButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
                                        neutralButton.setTextColor(neutralButton.getResources().getColor(R.color.dialog_orange_font));
                                        // The new-name choice passes which 1, which opens the item
                                        // with ExternalOpenMode.
                                        neutralButton.setOnClickListener(new ArchiveItemClickListener(this, fileOpenItem, 1));

                                        dialog = builder.create();
                                        return dialog;
                                    }
                                }
                                throw new IllegalStateException("FileOpenItem 이 전달되지 않았습니다.");
                            }
                        }
                    }
                }

                // Reached when message, messagePanel, title or topPanel is missing, with id naming
                // whichever lookup failed.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        }

        // Reached when buttonLayout or the checkbox is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Clearing the dismiss message keeps the retained fragment's dialog from being dismissed
        // when its view is destroyed for a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setDismissMessage(null);
            }
        }
        super.onDestroyView();
    }

    public DuplicateFileDialogFragment(int ignored) {}
}
