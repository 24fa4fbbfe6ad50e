/*
 * Hosts a ProgressDialog in a retained, non-cancelable fragment and carries its progress across
 * activity recreation. onSaveInstanceState copies the dialog's state, progress, status text and
 * message into fields. Because the instance is retained these survive, and onActivityCreated
 * pushes them into the new dialog built by onCreateDialog. The listener comes from newInstance or,
 * failing that, from the target fragment.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;

import app.archive.ui.ArchiveExplorerFragment;
import app.explorer.home.ExplorerFragment;
import app.tortedor.callbacks.IndexedValue;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.TortedorImageViewerActivity;

public class ProgressDialogFragment extends DialogFragment {

    public String title;
    public String message;

    public int iconId;
    /**
     * 0 means nothing has been captured yet, so onActivityCreated skips restoring.
     */
    public int progressState;
    public int progress;
    public String statusText;
    public IndexedValue listener;

    public ProgressDialogFragment() {
    }

    /**
     * Uses the int constructor. The icon id is always stored as 0, so dialogs made here get no
     * icon.
     */
    public static ProgressDialogFragment newInstance(String string, String string2, IndexedValue indexedValue) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment(0);
        Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putString("message", string2);
        bundle.putInt("iconid", 0);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.listener = indexedValue;
        return progressDialogFragment;
    }

    @Override
    public final void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ProgressDialog progressDialog = (ProgressDialog) getDialog();
        // Skipped on first creation, when progressState is still 0. Otherwise the state is applied
        // first, then the progress and status, then the message.
        if (progressDialog != null && progressState != 0) {
            progressDialog.setMax(progressState);
            progressDialog.setProgressWithLabel(progress, statusText);
            progressDialog.setMessage(message);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        setRetainInstance(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
            if (arguments.containsKey("message")) {
                message = arguments.getString("message");
            }
            if (arguments.containsKey("iconid")) {
                iconId = arguments.getInt("iconid");
            }
        }
        // A saved message replaces the argument.
        if (bundle != null) {
            String string = bundle.getString("message", message);
            message = string;
        }
        // A target fragment of the wrong type makes the fragment dismiss itself instead of
        // throwing.
        if (listener == null) {
            try {
                listener = (IndexedValue) (Object) getTargetFragment();
            } catch (ClassCastException classCastException) {
                dismiss();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Activity activity = getActivity();
        // Sets hasSavedState on the host when it is a MainActivity.
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).hasSavedState = true;
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.title = title;
        progressDialog.setMessage(message);
        if (iconId > 0) {
            progressDialog.setIcon(iconId);
        }
        // The bar is made determinate only if the ProgressDialog already has one.
        if (progressDialog.progressBar != null) {
            progressDialog.progressBar.setIndeterminate(false);
        }
        progressDialog.setCancelable(false);

        // Cancelling is off; the dialog's cancel button stops the running task of the explorer that
        // the listener holds, a disk task (threadId) or an archive operation (operationId), or the
        // image viewer's extraction (threadId); its onFailure2 then tells of the cancel. Then it
        // closes this fragment.
        progressDialog.cancelListener = view -> {
            if (listener != null && listener.value instanceof ExplorerFragment) {
                ExplorerFragment explorer = (ExplorerFragment) listener.value;
                explorer.fileManager.cancel(explorer.threadId);
                if (explorer instanceof ArchiveExplorerFragment) {
                    explorer.fileManager.cancel(((ArchiveExplorerFragment) explorer).operationId);
                }
            } else if (listener != null && listener.value instanceof TortedorImageViewerActivity) {
                TortedorImageViewerActivity viewer = (TortedorImageViewerActivity) listener.value;
                viewer.taskRunner.cancel(viewer.threadId);
            }
            dismissAllowingStateLoss();
        };
        DialogShowListener dialogShowListener = new DialogShowListener();
        progressDialog.setOnShowListener(dialogShowListener);
        return progressDialog;
    }

    @Override
    public final void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ProgressDialog progressDialog = (ProgressDialog) getDialog();
        if (progressDialog != null) {
            progressState = progressDialog.getMax();
            // Progress comes from the bar when it exists, otherwise from the stored progress. The
            // status text prefers the label, then the number view, then "". An empty message
            // is stored as "".
            progress = progressDialog.progressBar != null ? progressDialog.progressBar.getProgress() : progressDialog.progress;
            statusText = !TextUtils.isEmpty(progressDialog.numberText) ? progressDialog.numberText : progressDialog.progressNumberView != null ? progressDialog.progressNumberView.getText().toString() : "";
            message = !TextUtils.isEmpty(progressDialog.message) ? progressDialog.message.toString() : "";
        }
        // The values are kept in fields, not written to the bundle.
        super.onSaveInstanceState(bundle);
    }

    public ProgressDialogFragment(int i) {
    }
}
