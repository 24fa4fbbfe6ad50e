/*
 * Shows a retained dialog with a title, an optional message, an optional checkbox, positive and
 * negative buttons and an optional neutral button. newInstance stores every option in the argument
 * bundle and keeps the listener on the instance, and onCreate reads them back. onCreateDialog
 * builds the view and hands the dialog to a CheckDialogShowListener. That listener either wires
 * the buttons to CheckOptionClickListener or replaces this fragment with a fresh copy when a
 * progress dialog is showing.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

public class CheckDialogFragment extends DialogFragment {
    /**
     * The inflated dialog view. onActivityCreated, onCancel, onSaveInstanceState and the click
     * listeners find the checkbox through it, so onCreateDialog must have set it first.
     */
    public View view;

    public int iconId;

    public String message;

    public String title;

    public int negativeTextRes = 0;
    public int positiveTextRes = 0;

    public int checkboxTextRes = 0;
    /**
     * Stored under the key "notusedcheckbox", yet true shows the checkbox and false hides it.
     */
    public boolean showCheckbox = true;

    /**
     * Checkbox state captured in onSaveInstanceState. Because the instance is retained, the field
     * survives a configuration change and onActivityCreated puts it back on the new view.
     */
    public boolean checked;

    public CheckDialogListener listener;

    /**
     * Empty text leaves the neutral button with the layout's own label.
     */
    public String neutralText = "";
    public boolean useNeutral = false;
    public boolean cancelable = true;
    public Button negativeButton;
    public Button positiveButton;
    public Button neutralButton;
    /**
     * Every option goes into the bundle except the listener, which lives only on this instance and
     * is otherwise recovered from the target fragment.
     */
    public static CheckDialogFragment newInstance(String title, String message, int iconid, CheckDialogListener listener, int positiveTextRes, int negativeTextRes, int checkboxTextRes, boolean showCheckBox, boolean useNeutral, String neutralText, boolean cancelable) {
        CheckDialogFragment dialog = new CheckDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("iconid", iconid);

        args.putInt("negative", negativeTextRes);
        args.putInt("positive", positiveTextRes);
        args.putInt("checkbox", checkboxTextRes);

        args.putBoolean("notusedcheckbox", showCheckBox);
        args.putBoolean("usedneutral", useNeutral);
        args.putString("neutral", neutralText);
        args.putBoolean("cancelable", cancelable);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CheckBox checkOptionBox = this.view.findViewById(R.id.dialog_view_checkOption);
        // Applies the captured state to the view onCreateDialog just built. On first creation
        // checked is false, so the box is set unchecked.
        checkOptionBox.setChecked(checked);
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        CheckBox checkOptionBox = this.view.findViewById(R.id.dialog_view_checkOption);
        CheckDialogListener listener = this.listener;
        checkOptionBox.isChecked();
        // Cancellation reports no checkbox state.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("message")) {
                message = args.getString("message");
            }
            if (args.containsKey("iconid")) {
                iconId = args.getInt("iconid");
            }

            if (args.containsKey("negative")) {
                negativeTextRes = args.getInt("negative");
            }
            if (args.containsKey("positive")) {
                positiveTextRes = args.getInt("positive");
            }
            if (args.containsKey("checkbox")) {
                checkboxTextRes = args.getInt("checkbox");
            }
            if (args.containsKey("notusedcheckbox")) {
                showCheckbox = args.getBoolean("notusedcheckbox");
            }
            if (args.containsKey("usedneutral")) {
                useNeutral = args.getBoolean("usedneutral");
            }
            if (args.containsKey("neutral")) {
                neutralText = args.getString("neutral");
            }
            if (args.containsKey("cancelable")) {
                cancelable = args.getBoolean("cancelable");
            }
        }
        // Cancelability comes from the arguments and stays true when they lack it.
        setCancelable(cancelable);
        // Saved state restores only the title, message and icon; the remaining options come from
        // the arguments alone.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            iconId = savedInstanceState.getInt("iconId");
        }

        // A null listener falls back to the target fragment, and a target of the wrong type throws
        // ClassCastException so the dialog dismisses itself.
        if (this.listener == null) {
            try {
                this.listener = (CheckDialogListener) getTargetFragment();
            } catch (ClassCastException e) {
                dismiss();
            }
        }
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        ProgressDialogFragment _prevFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress_dialog");
        Activity _main = getActivity();
        boolean _isProgressShowing;
        // Recreation is requested only when a fragment tagged "progress_dialog" exists and the
        // activity is a MainActivity whose hasSavedState is false. When hasSavedState is true it
        // is reset to false and no recreation happens, so one dialog creation consumes the flag.
        if (_main != null && _prevFragment != null && _main instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) _main;
            if (!mainActivity.hasSavedState) {
                _isProgressShowing = true;
            } else {
                mainActivity.hasSavedState = false;
                _isProgressShowing = false;
            }
        } else {
            _isProgressShowing = false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        this.view = inflater.inflate(R.layout.dialog_check_view, null);
        TextView titleTextView = view.findViewById(R.id.title);
        TextView messageTextView = view.findViewById(R.id.message);

        if (!title.isEmpty()) {
            titleTextView.setText(title);
        }

        if (!message.isEmpty()) {
            messageTextView.setText(message);
        } else {
            view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            messageTextView.setVisibility(View.GONE);
        }


        this.positiveButton = view.findViewById(R.id.btnPositive);
        this.negativeButton = view.findViewById(R.id.btnNegative);
        this.neutralButton = view.findViewById(R.id.btnNeutral);

        CheckBox checkOptionBox = view.findViewById(R.id.dialog_view_checkOption);
        // A zero checkboxTextRes keeps the layout's checkbox text.
        if (this.checkboxTextRes != 0) {
            checkOptionBox.setText(this.checkboxTextRes);
        }

        // Defaults are written back to the fields, so a copy made by CheckDialogShowListener
        // receives the resolved ids instead of zero.
        if (this.positiveTextRes == 0) {
            this.positiveTextRes = R.string.dialog_decompress_rewrite;
        }
        if (this.negativeTextRes == 0) {
            this.negativeTextRes = R.string.dialog_decompress_skip;
        }

        if (!this.showCheckbox) {
            checkOptionBox.setVisibility(View.GONE);
        }

        builder.setView(view);

        this.positiveButton.setText(this.positiveTextRes);
        this.negativeButton.setText(this.negativeTextRes);

        this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        this.positiveButton.setBackgroundResource(R.drawable.bg_btn_dark_gray_selector);

        this.negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        this.positiveButton.setTextColor(getResources().getColor(R.color.dialog_dark_gray_font));

        // The neutral button is only made visible here and otherwise stays as the layout defines
        // it, though CheckDialogShowListener attaches its listener either way.
        if (this.useNeutral) {
            this.neutralButton.setVisibility(View.VISIBLE);
            if (!this.neutralText.isEmpty()) {
                this.neutralButton.setText(this.neutralText);
            }

            this.neutralButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
            this.neutralButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));
        }

        Dialog dialog = builder.create();
        // Button listeners are attached on show rather than here, which lets the show listener
        // choose between wiring them and replacing this fragment.
        dialog.setOnShowListener(new CheckDialogShowListener(this, _isProgressShowing));
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the dismiss message keeps the retained fragment's dialog from being dismissed
        // when its view is destroyed for a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The checkbox state goes into the field rather than the bundle, relying on the retained
        // instance to carry it.
        this.checked = ((CheckBox) this.view.findViewById(R.id.dialog_view_checkOption)).isChecked();
        bundle.putString("title", this.title);
        bundle.putString("message", this.message);
        bundle.putInt("iconId", this.iconId);
    }
}
