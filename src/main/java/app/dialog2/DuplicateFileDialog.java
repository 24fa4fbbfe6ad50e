/*
 * Builds the dialog shown when a path already exists, offering three choices: cancel, overwrite,
 * or save under a new name. onCreate keeps the fragment across configuration changes and takes its
 * Callback2 from the target fragment unless one was already set. onCreateDialog inflates
 * dialog_check_view and checks every required child view. It then reads the "duplicatedPath" and
 * "fileOpenItem" arguments and wires the three buttons to click listeners that hold this fragment.
 * onDestroyView clears the dismiss message of the retained dialog before the view goes.
 */
package app.dialog2;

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

import androidx.viewbinding.ViewBindings;

import app.holder2.AppComponent;
import app.util3.StorageUtils;

import com.dorvira.example.view.Callback2;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;

public final class DuplicateFileDialog extends DialogFragment {

    public static int defaultCode = 0;

    /**
     * Receives the dialog's result; onCreate fills it from the target fragment only when it is
     * still null.
     */
    public Callback2 listener;

    /**
     * Set in onCreateDialog to the binding of the whole layout: primary is the root LinearLayout,
     * secondary the button row's own AppComponent, tertiary the check box.
     */
    public AppComponent binding;

    /**
     * DialogFragment needs a public no-argument constructor so the framework can re-create it.
     */
    public DuplicateFileDialog() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance survives configuration changes, so listener and binding keep their values
        // across them.
        setRetainInstance(true);

        // A listener assigned before onCreate, for example by the caller, is kept and the target
        // fragment is not consulted.
        if (this.listener != null) {
            return;
        }
        try {
            // With no target fragment, or one that does not implement Callback2, the instanceof
            // test fails and listener stays null.
            Fragment target = getTargetFragment();
            // A target that does not implement Callback2 leaves the listener null rather than
            // failing.
            this.listener = target instanceof Callback2 ? (Callback2) target : null;
        } catch (ClassCastException e) {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, so the root is not attached here; builder.setView attaches it
        // later.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_check_view, null, false);
        // i always holds the id being looked up, so the NullPointerException at the end names
        // whichever view was missing.
        int i = R.id.buttonLayout;
        View view = ViewBindings.findChildViewById(inflate, i);
        if (view != null) {
            // The button row is bound as its own AppComponent; its primary, tertiary and secondary
            // are read below as the cancel, overwrite and new-name buttons.
            AppComponent bind = AppComponent.bind(view);
            i = R.id.dialog_view_checkOption;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, i);
            if (checkBox != null) {
                // The binding is built before the remaining lookups. message, messagePanel, title
                // and topPanel are only checked for presence; title and message are then set
                // directly.
                this.binding = new AppComponent((LinearLayout) inflate, bind, checkBox, 20);

                i = R.id.message;
                TextView message = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (message != null) {
                    i = R.id.messagePanel;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, i);
                    if (scrollView != null) {
                        i = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (title != null) {
                            i = R.id.topPanel;
                            LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                            if (topPanel != null) {
                                LinearLayout root = (LinearLayout) this.binding.primary;
                                Bundle arguments = getArguments();
                                // A missing path or item throws IllegalStateException.
                                if (arguments != null) {
                                    String duplicatedPath = arguments.getString("duplicatedPath");
                                    if (duplicatedPath != null) {
                                        // getArguments is read a second time here; both reads go
                                        // to the fragment's same argument Bundle.
                                        Bundle arguments2 = getArguments();
                                        if (arguments2 != null) {
                                            FileOpenItem fileOpenItem = arguments2.getParcelable("fileOpenItem");
                                            if (fileOpenItem != null) {
                                                title.setText(getString(R.string.dialog_decompress_check_already_exist));
                                                message.setText(getString(R.string.dialog_decompress_msg_check_already_exist));
                                                ((CheckBox) this.binding.tertiary).setVisibility(View.GONE);
                                                builder.setView(root);
                                                Button cancel = (Button) ((AppComponent) this.binding.secondary).primary;
                                                cancel.setText(getString(R.string.cancel));
                                                cancel.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
                                                cancel.setTextColor(cancel.getResources().getColor(R.color.dialog_light_gray_font));
                                                cancel.setOnClickListener(new MultiActionClickListener(this, 0));
                                                Button rewrite = (Button) ((AppComponent) this.binding.secondary).tertiary;
                                                rewrite.setText(getString(R.string.dialog_decompress_rewrite));
                                                rewrite.setBackgroundResource(R.drawable.bg_btn_dark_gray_selector);
                                                rewrite.setTextColor(rewrite.getResources().getColor(R.color.dialog_dark_gray_font));
                                                // Overwrite and new name share
                                                // FileOpenItemClickListener with the same item and
                                                // are told apart by the last argument: 0 here, 1 for
                                                // the new-name button.
                                                rewrite.setOnClickListener(new FileOpenItemClickListener(this, fileOpenItem, 0));
                                                Button newName = (Button) ((AppComponent) this.binding.secondary).secondary;
                                                // Set visible here because this dialog uses all
                                                // three buttons of the row.
                                                newName.setVisibility(View.VISIBLE);
                                                // The label comes from the duplicated path:
                                                // StorageUtils.nextUniqueName derives a name from
                                                // it, and parseCopyNumber's result fills the
                                                // dialog_duplicate_new_name template.
                                                newName.setText(getString(R.string.dialog_duplicate_new_name, StorageUtils.parseCopyNumber(StorageUtils.nextUniqueName(duplicatedPath))));
                                                newName.setBackgroundResource(R.drawable.bg_btn_orange_selector);
                                                newName.setTextColor(newName.getResources().getColor(R.color.dialog_orange_font));
                                                newName.setOnClickListener(new FileOpenItemClickListener(this, fileOpenItem, 1));
                                                AlertDialog create = builder.create();
                                                return create;
                                            } else {
                                                throw new IllegalStateException("FileOpenItem 이 전달되지 않았습니다.");
                                            }
                                        } else {
                                            throw new IllegalStateException("FileOpenItem 이 전달되지 않았습니다.");
                                        }
                                    }
                                }
                                // Reached when there are no arguments at all or when
                                // "duplicatedPath" is absent.
                                throw new IllegalStateException("중복 경로 정보가 전달되지 않았습니다.");
                            }
                        }
                    }
                }
                // Reached when the check box or any of message, messagePanel, title or topPanel is
                // missing; i then names the id that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        }
        // Reached only when buttonLayout itself is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // getRetainInstance is true here, since onCreate always sets it.
        if (getDialog() != null && getRetainInstance()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Clearing the dismiss message keeps the view teardown during a configuration
                // change from dismissing the retained dialog.
                dialog.setDismissMessage(null);
            }
        }
        super.onDestroyView();
    }

    /**
     * The int is ignored; this builds the same empty fragment as the no-argument constructor.
     */
    public DuplicateFileDialog(int i) {}
}
