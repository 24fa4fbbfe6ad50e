/*
 * Shows a retained dialog built from a custom layout, with a title, an optional message, a
 * checkbox and up to three buttons. newInstance packs the settings into the arguments bundle and
 * sets the callback field directly. onCreate copies the settings back into fields, onCreateDialog
 * inflates and styles the view, and DialogShowListener wires the buttons once the dialog is shown.
 * Across a save, the checkbox state is kept in the checked field rather than a bundle, because the
 * instance is retained, and onActivityCreated pushes it back into the rebuilt view. The callback
 * lives only in memory, with the target fragment as fallback.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dialogs.ProgressDialogFragment;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

public class CheckDialogFragment extends DialogFragment {
    /**
     * Receives button presses and cancellation. It is never written to a bundle, so it survives
     * recreation only because the instance is retained, or it is recovered from the target
     * fragment in onCreate.
     */
    public CheckDialogCallback callback;
    public String title;
    public String message;
    public int iconId;
    /**
     * Holds the checkbox state captured in onSaveInstanceState; onActivityCreated restores it into
     * the view.
     */
    public boolean checked;
    /**
     * A zero resource id means unset: for the two buttons, onCreateDialog substitutes a default
     * label and stores it back here, and for the checkbox the layout's text is kept.
     */
    public int positiveTextRes = 0;
    public int negativeTextRes = 0;
    public int checkboxTextRes = 0;
    public boolean checkboxVisible = true;
    public boolean neutralUsed = false;
    public String neutralText = "";
    public boolean cancelable = true;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public View view;

    /**
     * Stores every setting except the callback under string keys. The visible flag goes under
     * "notusedcheckbox" and is read back into checkboxVisible, where false hides the checkbox. The
     * callback is set on the instance itself, so it is not part of the arguments.
     */
    public static CheckDialogFragment newInstance(String title, String message, int iconId, CheckDialogCallback callback, int positiveTextRes, int negativeTextRes, int checkboxTextRes, boolean visible, boolean neutralUsed, String neutral, boolean cancelable) {
        CheckDialogFragment dialog = new CheckDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("iconid", iconId);
        args.putInt("negative", negativeTextRes);
        args.putInt("positive", positiveTextRes);
        args.putInt("checkbox", checkboxTextRes);
        args.putBoolean("notusedcheckbox", visible);
        args.putBoolean("usedneutral", neutralUsed);
        args.putString("neutral", neutral);
        args.putBoolean("cancelable", cancelable);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // this.view is assigned in onCreateDialog, which the dialog fragment runs while building
        // its view before this method, so it is already inflated here.
        CheckBox view = (CheckBox) this.view.findViewById(R.id.dialog_view_checkOption);
        view.setChecked(this.checked);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        CheckBox view = (CheckBox) this.view.findViewById(R.id.dialog_view_checkOption);
        view.isChecked();
        // With a null callback, cancelling notifies nobody.
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback, the checked flag and the button references
        // alive across configuration changes.
        setRetainInstance(true);
        // Each field is overwritten only when its key is present, so a missing key leaves the
        // field's initial value, such as checkboxVisible true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("title")) {
                this.title = arguments.getString("title");
            }
            if (arguments.containsKey("message")) {
                this.message = arguments.getString("message");
            }
            if (arguments.containsKey("iconid")) {
                this.iconId = arguments.getInt("iconid");
            }
            if (arguments.containsKey("negative")) {
                this.negativeTextRes = arguments.getInt("negative");
            }
            if (arguments.containsKey("positive")) {
                this.positiveTextRes = arguments.getInt("positive");
            }
            if (arguments.containsKey("checkbox")) {
                this.checkboxTextRes = arguments.getInt("checkbox");
            }
            if (arguments.containsKey("notusedcheckbox")) {
                this.checkboxVisible = arguments.getBoolean("notusedcheckbox");
            }
            if (arguments.containsKey("usedneutral")) {
                this.neutralUsed = arguments.getBoolean("usedneutral");
            }
            if (arguments.containsKey("neutral")) {
                this.neutralText = arguments.getString("neutral");
            }
            if (arguments.containsKey("cancelable")) {
                this.cancelable = arguments.getBoolean("cancelable");
            }
        }
        // Applied after the arguments are read, so the "cancelable" flag (true by default) decides
        // whether the dialog can be cancelled.
        setCancelable(this.cancelable);
        // Saved state overrides only title, message and icon, and it uses the key "iconId", which
        // differs from the argument key "iconid".
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.message = savedInstanceState.getString("message");
            this.iconId = savedInstanceState.getInt("iconId");
        }
        // A null target fragment casts to null without error and leaves callback null. A target of
        // another type throws ClassCastException, and the dialog then dismisses itself.
        if (this.callback == null) {
            try {
                this.callback = (CheckDialogCallback) getTargetFragment();
            } catch (ClassCastException unused) {
                dismiss();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress_dialog");
        Activity activity = getActivity();
        // Re-create the dialog on show while a progress dialog is open in MainActivity,
        // unless the activity's pending flag is set (which is then cleared).
        boolean isPhone = true;
        // Example: MainActivity with a "progress_dialog" fragment and hasSavedState false gives
        // isPhone true; with hasSavedState true, the flag is cleared and isPhone is false, so the
        // next creation under the same conditions gives true again.
        if (activity == null || progressDialogFragment == null || !(activity instanceof MainActivity)) {
            isPhone = false;
        } else {
            MainActivity activity2 = (MainActivity) activity;
            if (activity2.hasSavedState) {
                activity2.hasSavedState = false;
                isPhone = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the builder hosts it through setView. It is kept in
        // a field so that the click listeners, cancel and save can reach the checkbox.
        this.view = getActivity().getLayoutInflater().inflate(R.layout.dialog_check_view, null);
        TextView titleView = (TextView) this.view.findViewById(R.id.title);
        TextView messageView = (TextView) this.view.findViewById(R.id.message);
        // title and message must be non-null here, since isEmpty is called on them. An empty title
        // keeps the layout's text; an empty message hides both the message view and its panel.
        if (!this.title.isEmpty()) {
            titleView.setText(this.title);
        }
        if (!this.message.isEmpty()) {
            messageView.setText(this.message);
        } else {
            this.view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }
        this.positiveButton = (Button) this.view.findViewById(R.id.btnPositive);
        this.negativeButton = (Button) this.view.findViewById(R.id.btnNegative);
        this.neutralButton = (Button) this.view.findViewById(R.id.btnNeutral);
        CheckBox checkBox = (CheckBox) this.view.findViewById(R.id.dialog_view_checkOption);
        int i = this.checkboxTextRes;
        if (i != 0) {
            checkBox.setText(i);
        }
        // Defaults are written back into the fields, so a copy made by DialogShowListener, or a
        // later rebuild, passes the resolved ids instead of zero.
        if (this.positiveTextRes == 0) {
            this.positiveTextRes = R.string.dialog_decompress_rewrite;
        }
        if (this.negativeTextRes == 0) {
            this.negativeTextRes = R.string.dialog_decompress_skip;
        }
        if (!this.checkboxVisible) {
            checkBox.setVisibility(View.GONE);
        }
        builder.setView(this.view);
        this.positiveButton.setText(this.positiveTextRes);
        this.negativeButton.setText(this.negativeTextRes);
        this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        this.positiveButton.setBackgroundResource(R.drawable.bg_btn_dark_gray_selector);
        this.negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        this.positiveButton.setTextColor(getResources().getColor(R.color.dialog_dark_gray_font));
        // Only this branch makes the neutral button visible; otherwise its visibility stays as the
        // layout defines it, though DialogShowListener still attaches a listener to it.
        if (this.neutralUsed) {
            this.neutralButton.setVisibility(View.VISIBLE);
            if (!this.neutralText.isEmpty()) {
                this.neutralButton.setText(this.neutralText);
            }
            this.neutralButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
            this.neutralButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));
        }
        Dialog resultDig = builder.create();
        // Button listeners are attached on show rather than here. When isPhone is true, the shown
        // dialog is replaced instead, and its buttons are never wired.
        resultDig.setOnShowListener(new DialogShowListener(this, isPhone));
        return resultDig;
    }

    @Override
    public final void onDestroyView() {
        // For a retained instance, clearing the dismiss message before super closes the dialog
        // keeps that close from being reported to the fragment's dismiss handling, so the fragment
        // is not removed when only its view is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The checkbox state goes into a field rather than the bundle; this relies on the retained
        // instance, and onActivityCreated pushes it back into the new view.
        this.checked = ((CheckBox) this.view.findViewById(R.id.dialog_view_checkOption)).isChecked();
        outState.putString("title", this.title);
        outState.putString("message", this.message);
        outState.putInt("iconId", this.iconId);
    }
}
