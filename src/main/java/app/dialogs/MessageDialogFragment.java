/*
 * Builds a retained alert dialog with a title, an optional message and one or two buttons whose
 * labels and colours depend on a type code. newInstance packs the inputs into the argument bundle
 * and keeps the listener on the instance. onCreate reads the arguments back, lets saved state
 * override them, and falls back to the target fragment as listener. onCreateDialog inflates the
 * layout and wires each button to a DialogButtonClickListener, which reports back through that
 * same listener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvira.tortedor.R;

public class MessageDialogFragment extends DialogFragment {
    public String title;
    public String message;
    public int iconId;
    /**
     * Types 1 and 2 show both buttons, while 3 and any other value hide the negative one; it stays
     * 1 when no argument supplies it.
     */
    public int type = 1;
    public SimpleDialogListener listener;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * Zero means "use the label the type implies", and any other value is a string resource id
     * that replaces it.
     */
    public int positiveTextRes = 0;
    public int negativeTextRes = 0;
    /**
     * The listener is not put in the bundle, so it lives only on this instance; the icon id is
     * always stored as 0.
     */
    public static MessageDialogFragment newInstance(String title, String message, SimpleDialogListener listener, int type, int positiveTextRes, int negativeTextRes) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("iconid", 0);
        args.putInt("type", type);
        args.putInt("negative", negativeTextRes);
        args.putInt("positive", positiveTextRes);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        // The listener can still be null after onCreate, so cancellation is reported only when one
        // is set.
        if (this.listener != null) {
            SimpleDialogListener dialogListener = this.listener;
            dialogListener.onCancel(this);
        }
        super.onCancel(dialog);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Retaining the instance keeps the listener field, which the bundle cannot carry, across
        // configuration changes.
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
            if (args.containsKey("type")) {
                type = args.getInt("type");
            }
            if (args.containsKey("negative")) {
                negativeTextRes = args.getInt("negative");
            }
            if (args.containsKey("positive")) {
                positiveTextRes = args.getInt("positive");
            }
        }
        // Saved state overrides the arguments for everything except type, which comes from the
        // arguments only.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            iconId = savedInstanceState.getInt("iconId");
            positiveTextRes = savedInstanceState.getInt("customPositiveTextRes");
            negativeTextRes = savedInstanceState.getInt("customNegativeTextRes");
        }
        // A null listener falls back to the target fragment. A target that does not implement
        // SimpleDialogListener throws ClassCastException and the dialog dismisses itself, while a
        // null target leaves the listener null.
        if (listener == null) {
            try {
                listener = (SimpleDialogListener) getTargetFragment();
            } catch (ClassCastException e) {
                dismiss();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_base_view, null);

        TextView titleTextView = dialogView.findViewById(R.id.title);
        TextView messageTextView = dialogView.findViewById(R.id.message);

        if (!title.isEmpty()) {
            titleTextView.setText(title);
        }

        if (!message.isEmpty()) {
            messageTextView.setText(message);
        } else {
            dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            messageTextView.setVisibility(View.GONE);
        }

        this.positiveButton = dialogView.findViewById(R.id.btnPositive);
        this.negativeButton = dialogView.findViewById(R.id.btnNegative);

        builder.setView(dialogView);


        // These locals shadow the fields, so the resolved labels never overwrite the stored custom
        // ids and zero keeps meaning "default" in saved state.
        int negativeTextRes = android.R.string.cancel;
        int positiveTextRes = android.R.string.ok;

        // Custom label ids are applied only for types 1 and 2. For example, type 3 with
        // positiveTextRes set still shows the platform OK text.
        if (this.type == 1 || this.type == 2) {
            if (this.type == 2) {
                positiveTextRes = R.string.yes;
                negativeTextRes = R.string.no;
            }
            if (this.positiveTextRes != 0) {
                positiveTextRes = this.positiveTextRes;
            }
            if (this.negativeTextRes != 0) {
                negativeTextRes = this.negativeTextRes;
            }
            // Only types 1 and 2 get a negative click handler, and passing 0 makes
            // DialogButtonClickListener call onNegative.
            this.negativeButton.setText(negativeTextRes);
            this.negativeButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // Type 1 pairs a gray negative with an orange positive, type 2 a gray negative with a dark
        // gray positive, and type 3 a light gray lone positive; other types keep the layout's
        // styling.
        if (type == 1) {
            negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
            positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);

            negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
            positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));
        } else if (type == 2) {
            negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
            positiveButton.setBackgroundResource(R.drawable.bg_btn_dark_gray_selector);

            negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
            positiveButton.setTextColor(getResources().getColor(R.color.dialog_dark_gray_font));
        } else if (type == 3) {
            positiveButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
            positiveButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        }

        // The positive button is labelled and wired for every type, so each dialog has at least
        // this button.
        positiveButton.setText(positiveTextRes);
        positiveButton.setOnClickListener(new DialogButtonClickListener(this, 1));

        return builder.create();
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
        // These keys differ from the argument keys ("iconId" versus "iconid",
        // "customPositiveTextRes" versus "positive"), and onCreate reads these exact names back.
        bundle.putString("title", this.title);
        bundle.putString("message", this.message);
        bundle.putInt("iconId", this.iconId);
        bundle.putInt("customPositiveTextRes", this.positiveTextRes);
        bundle.putInt("customNegativeTextRes", this.negativeTextRes);
    }
}
