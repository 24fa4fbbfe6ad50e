/*
 * Shows a retained message dialog built from a custom layout, with a title, an optional message
 * and one or two buttons whose labels and colours depend on the type. newInstance puts the
 * settings into the arguments bundle and sets the listener directly. onCreate reads the settings
 * back, restoring title, message, icon and custom labels from saved state when present.
 * onCreateDialog then builds the view and attaches DialogButtonClickListener to the buttons. The
 * listener lives only in memory, with the target fragment as fallback.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvira.tortedor.R;

public class MessageDialogFragment extends DialogFragment {
    public MessageDialogListener listener;
    public String title;
    public String message;
    public int iconId;
    /**
     * Type 1 gives OK and Cancel, type 2 gives Yes and No, and 3 or any other value gives a single
     * positive button. 1 is the initial value, but newInstance always stores a type.
     */
    public int type = 1;
    public int positiveTextRes = 0;
    public int negativeTextRes = 0;
    public Button positiveButton;
    public Button negativeButton;

    public static MessageDialogFragment newInstance(String title, String message, MessageDialogListener listener, int type, int positiveTextRes, int negativeTextRes) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        // The icon id is always stored as zero; newInstance takes no icon parameter.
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
        if (this.listener != null) {
            // The listener is told before super.onCancel runs the framework's cancel handling.
            this.listener.onCancelRequested(this);
        }
        super.onCancel(dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable is always true here, whereas the check dialog takes it as an argument.
        setCancelable(true);
        setRetainInstance(true);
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
            if (arguments.containsKey("type")) {
                this.type = arguments.getInt("type");
            }
            if (arguments.containsKey("negative")) {
                this.negativeTextRes = arguments.getInt("negative");
            }
            if (arguments.containsKey("positive")) {
                this.positiveTextRes = arguments.getInt("positive");
            }
        }
        // Saved state overrides title, message, icon and both custom labels. The type is not
        // saved; it comes back from the arguments, which the framework keeps across recreation.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.message = savedInstanceState.getString("message");
            this.iconId = savedInstanceState.getInt("iconId");
            this.positiveTextRes = savedInstanceState.getInt("customPositiveTextRes");
            this.negativeTextRes = savedInstanceState.getInt("customNegativeTextRes");
        }
        // A null target fragment leaves listener null. A target that is not a
        // MessageDialogListener throws ClassCastException, and the dialog then dismisses itself.
        if (this.listener == null) {
            try {
                this.listener = (MessageDialogListener) getTargetFragment();
            } catch (ClassCastException unused) {
                dismiss();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_base_view, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView messageView = (TextView) view.findViewById(R.id.message);

        // title and message must be non-null. An empty title keeps the layout's text; an empty
        // message hides the message view and its panel.
        if (!title.isEmpty()) {
            titleView.setText(title);
        }
        if (!message.isEmpty()) {
            messageView.setText(message);
        } else {
            view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }

        this.positiveButton = (Button) view.findViewById(R.id.btnPositive);
        this.negativeButton = (Button) view.findViewById(R.id.btnNegative);

        builder.setView(view);

        int positiveStringId = android.R.string.ok;
        int negativeStringId;
        // Example: type 2 with positiveTextRes 0 and a custom negativeTextRes shows Yes and the
        // custom label. Type 3 skips this block, so the positive button shows OK even when
        // positiveTextRes is set, and the negative button is hidden.
        if (this.type == 1 || this.type == 2) {    // two button
            if (this.type == 2) {
                positiveStringId = R.string.yes;
                negativeStringId = R.string.no;
            } else {
                negativeStringId = android.R.string.cancel;
            }

            if (this.positiveTextRes != 0) {
                positiveStringId = this.positiveTextRes;
            }
            if (this.negativeTextRes != 0) {
                negativeStringId = this.negativeTextRes;
            }

            this.negativeButton.setText(negativeStringId);
            // Attached only when the negative button is shown.
            this.negativeButton.setOnClickListener(new DialogButtonClickListener(this, 1));
        } else {
            this.negativeButton.setVisibility(View.GONE);
        }

        // Only types 1 to 3 restyle the buttons; any other type keeps the layout's styling for the
        // single positive button.
        if (this.type == 1) {
            this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
            this.positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
            this.negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
            this.positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));
        } else if (this.type == 2) {
            this.negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
            this.positiveButton.setBackgroundResource(R.drawable.bg_btn_dark_gray_selector);
            this.negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
            this.positiveButton.setTextColor(getResources().getColor(R.color.dialog_dark_gray_font));
        } else if (this.type == 3) {
            this.positiveButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
            this.positiveButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        }

        this.positiveButton.setText(positiveStringId);
        this.positiveButton.setOnClickListener(new DialogButtonClickListener(this, 0));

        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the close done by super from
        // being reported back, so the fragment is not removed when only its view is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", this.title);
        outState.putString("message", this.message);
        outState.putInt("iconId", this.iconId);
        outState.putInt("customPositiveTextRes", this.positiveTextRes);
        outState.putInt("customNegativeTextRes", this.negativeTextRes);
    }
}
