/*
 * Asks the user for a password in a cancelable, retained dialog and hands the outcome to a
 * PasswordDialogCallback. newInstance puts the title, message and icon id in the arguments and the
 * callback on the instance. onCreate reads them back and falls back to the target fragment for the
 * callback. onCreateDialog builds the view, keeps OK enabled only while the typed text has
 * non-blank content, and lets a checkbox switch between masked and plain input; that choice is
 * kept in shared preferences. Keyboard display and button handling are left to
 * PasswordDialogShowListener, which runs once the dialog is shown.
 */
package app.archive2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog2.ProgressDialogFragment;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

public class PasswordDialogFragment extends DialogFragment {
    public View dialogView;

    public String password;
    /**
     * True when the input is masked. It is loaded from preferences in onCreate, defaulting to
     * true, and written back in onDestroyView.
     */
    public boolean passwordHidden;

    public String title;
    public String message;
    public int iconId;

    public Button positiveButton;
    public Button negativeButton;

    /**
     * Not stored in the arguments. After the fragment is rebuilt from saved state, it comes only
     * from the target fragment.
     */
    public PasswordDialogCallback callback;

    /**
     * Hierarchy state carried from onDestroyView to the next onCreateDialog; it is null when
     * nothing is pending.
     */
    public SparseArray savedViewState;
    public SharedPreferences preferences;

    public PasswordDialogFragment() {}

    /**
     * A caller that relies on a target fragment sets it separately. PasswordDialogShowListener
     * copies both the callback and the target to any rebuilt instance.
     */
    public static PasswordDialogFragment newInstance(String title, String message, int iconId, PasswordDialogCallback callback) {
        PasswordDialogFragment dialog = new PasswordDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("iconid", iconId);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by the back key or an outside touch reaches the callback here, so callback
        // has to be set by this point.
        callback.onCancelled(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setRetainInstance(true);
        preferences = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
        passwordHidden = preferences.getBoolean(getString(R.string.key_password_edit_ispassword), true);

        // The arguments fill title, message and icon id first. Saved instance state, when present,
        // then overrides all three with the values written by onSaveInstanceState. The icon key is
        // "iconid" in the arguments but "iconId" in saved state.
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
        }

        if (savedInstanceState != null) {
            password = savedInstanceState.getString("password");
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            iconId = savedInstanceState.getInt("iconId");
        }

        // A null target fragment leaves callback null, because casting null succeeds. Only a
        // target of another type throws, and that closes the dialog.
        if(callback == null) {
            try {
                callback = (PasswordDialogCallback) getTargetFragment();
            } catch (ClassCastException e) {
                dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialogFragment tempLastProgressDialog = (ProgressDialogFragment) (getFragmentManager().findFragmentByTag("progress_dialog"));
        final Activity activity = getActivity();
        // While a progress dialog is present, this dialog is rebuilt once it is shown.
        boolean recreateDialog = false;
        // hasSavedState is consumed here: when set it is cleared and the dialog shows normally;
        // when clear, the dialog is rebuilt on show.
        if (activity != null && tempLastProgressDialog != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (!mainActivity.hasSavedState) {
                recreateDialog = true;
            } else {
                mainActivity.hasSavedState = false;
            }
        }

        // A checked box means masked input: each change switches the field between a password text
        // type and plain text.
        final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                final EditText et = (EditText) dialogView.findViewById(R.id.etEnterPassword);

                if (isChecked) {
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        };

        final TextWatcher watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // OK follows the trimmed length. For example, "  " trims to length 0 and disables the
            // button, while " ab " trims to length 2 and enables it.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Button positiveButton = (Button) dialogView.findViewById(R.id.btnPositive);
                int textLength = s.toString().trim().length();
                if (textLength > 0) {

                    positiveButton.setEnabled(true);
                } else {
                    positiveButton.setEnabled(false);
                }
            }
        };

        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_decompress_password, null);

        final TextView titleTV = (TextView) dialogView.findViewById(R.id.title);
        final TextView messageTV = (TextView) dialogView.findViewById(R.id.message);
        // An empty title leaves the title view's layout text in place. An empty message hides the
        // whole message panel as well as the text view.
        if (!title.isEmpty()) {
            titleTV.setText(title);
        }

        if (!message.isEmpty()) {
            messageTV.setText(message);
        } else {
            dialogView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            messageTV.setVisibility(View.GONE);
        }

        positiveButton = (Button) dialogView.findViewById(R.id.btnPositive);
        positiveButton.setText(android.R.string.ok);
        negativeButton = (Button) dialogView.findViewById(R.id.btnNegative);
        negativeButton.setText(android.R.string.cancel);

        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);

        negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

        EditText et = (EditText) dialogView.findViewById(R.id.etEnterPassword);
        et.addTextChangedListener(watcher);
        CheckBox cb = (CheckBox) dialogView.findViewById(R.id.cbEditPassword);
        et.setPrivateImeOptions("defaultInputmode=english");
        // The listener is attached before setChecked, but setChecked only notifies on a real
        // change. The input type is therefore also set directly below, for the case where the box
        // already matched.
        cb.setOnCheckedChangeListener(onCheckedChangeListener);
        cb.setChecked(passwordHidden);
        if (passwordHidden) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            et.setInputType(InputType.TYPE_CLASS_TEXT);
        }


        // The starting OK state uses the untrimmed length of the field as inflated. The watcher is
        // already attached, so any text restored below re-evaluates the button.
        int textLength = et.getText().length();
        if (textLength > 0) {
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setEnabled(false);
        }

        adb.setView(dialogView);

        // The saved state is applied to the new views and then cleared, so it is used only once.
        if (savedViewState != null) {
            dialogView.restoreHierarchyState(savedViewState);
            savedViewState = null;
        }

        AlertDialog alertDialog = adb.create();
        // The show listener receives the rebuild flag and the password field. Rebuilding, keyboard
        // display and button wiring all happen there, after the dialog appears.
        alertDialog.setOnShowListener(new PasswordDialogShowListener(this, recreateDialog, et));

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message of a retained dialog keeps view teardown during a
        // configuration change from dismissing it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        if (dialogView != null) {
            savedViewState = new SparseArray();
            dialogView.saveHierarchyState(savedViewState);
        }

        // The checkbox state is read as the view goes away and committed synchronously, so the
        // next password dialog opens with the same masking choice.
        CheckBox cb = (CheckBox) dialogView.findViewById(R.id.cbEditPassword);
        passwordHidden = cb.isChecked();
        preferences.edit().putBoolean(getString(R.string.key_password_edit_ispassword), passwordHidden).commit();

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back from saved state.
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putInt("iconId", iconId);
    }

    public PasswordDialogFragment(int i) {}
}
