/*
 * A retained, non-cancelable DialogFragment that hosts a ProgressAlertDialog and keeps its
 * progress across activity recreation. newInstance puts title and message into the arguments and
 * stores the listener directly. onCreate reads the arguments and falls back to the target fragment
 * as listener. onSaveInstanceState copies max, progress, label and message out of the current
 * dialog into fields. onActivityCreated pushes them into the newly created dialog. Only the
 * message goes into the saved Bundle; the other values survive because the instance is retained.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import app.explorer2.Wrapper;

import com.dorvira.tortedor.MainActivity;

public class ProgressDialogFragment extends DialogFragment {
    public int iconId;
    public String title;
    public String message;
    public int max;
    public int progress;
    public String progressLabel;
    public Wrapper listener;

    public ProgressDialogFragment() {}

    /**
     * The argument is ignored; newInstance uses this constructor.
     */
    public ProgressDialogFragment(int i) {}

    public static ProgressDialogFragment newInstance(String title, String message,
                                                     Wrapper l) {
        ProgressDialogFragment dlg = new ProgressDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        // 0 means no icon, because onCreateDialog sets one only for ids above 0.
        args.putInt("iconid", 0);
        dlg.setArguments(args);
        dlg.listener = l;
        return dlg;
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProgressAlertDialog dlg = (ProgressAlertDialog)getDialog();
        // max stays 0 until onSaveInstanceState has read a non-zero max, so a first creation skips
        // this restore.
        if (dlg != null && max != 0) {
            dlg.setMax(max);
            dlg.setProgressWithLabel(progress, progressLabel);
            dlg.setMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Retaining the instance keeps the fields and the listener, including one passed to
        // newInstance, when the activity is recreated.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("message")) {
                message = bundle.getString("message");
            }
            if (bundle.containsKey("iconid")) {
                iconId = bundle.getInt("iconid");
            }
        }
        if (savedInstanceState != null) {
            // A saved message replaces the one from the arguments.
            message = savedInstanceState.getString("message");
        }
        if (listener == null) {
            try {
                // A missing target casts to null and leaves listener null; a target that is not a
                // Wrapper dismisses the dialog.
                listener = (Wrapper)(Object)getTargetFragment();
            } catch (ClassCastException e) {
                dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity)activity).hasSavedState = true;
        }
        ProgressAlertDialog dlg = new ProgressAlertDialog(getActivity());
        dlg.title = title;
        dlg.setMessage(message);
        if (iconId > 0) {
            dlg.setIcon(iconId);
        }
        ProgressBar bar = dlg.progressBar;
        if (bar != null) {
            bar.setIndeterminate(false);
        }
        dlg.setCancelable(false);
        // The negative button closes the fragment even after state has been saved.
        dlg.cancelListener = view -> dismissAllowingStateLoss();
        dlg.setOnShowListener(new DialogShowListener2());
        return dlg;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (getRetainInstance()) {
                // With a retained instance, clearing the dismiss message keeps the dialog torn
                // down with the view from reporting a dismissal to the fragment, so it is not
                // removed on rotation.
                dialog.setDismissMessage(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ProgressAlertDialog dlg = (ProgressAlertDialog)getDialog();
        if (dlg != null) {
            max = dlg.getMax();
            ProgressBar bar = dlg.progressBar;
            progress = bar != null ? bar.getProgress() : dlg.progress;
            // Prefers the custom label, then the text currently shown in the number view, else an
            // empty string.
            progressLabel = !TextUtils.isEmpty(dlg.numberText) ? dlg.numberText : dlg.progressNumberView != null ? dlg.progressNumberView.getText().toString() : "";
            message = !TextUtils.isEmpty(dlg.message) ? dlg.message.toString() : "";
        }
        outState.putString("message", message);
        super.onSaveInstanceState(outState);
    }
}
