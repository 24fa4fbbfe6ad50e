/*
 * Retained dialog that shows a title and message from resource IDs and routes its buttons to
 * PermissionDialogClickListener. titleResId and messageResId must be set before onCreateDialog
 * runs, because they are not read from arguments. Cancelling calls requestStorageAccess on the
 * ExplorerFragment, the same as the negative button.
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
import app.explorer.home.ExplorerFragment;

public class PermissionDialog extends DialogFragment {

    /**
     * Kept so the click listener can dismiss it directly.
     */
    public AlertDialog dialog;
    public int messageResId;
    /**
     * The explorer that asked for the permission. When null, the buttons only dismiss and
     * cancelling does nothing more.
     */
    public ExplorerFragment listener;
    public int titleResId;

    public PermissionDialog() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (listener != null) {
            listener.requestStorageAccess();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflatedView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_permission_view, null, false);
        ((TextView) inflatedView.findViewById(R.id.title)).setText(titleResId);
        ((TextView) inflatedView.findViewById(R.id.message)).setText(messageResId);

        Button btn1 = (Button) inflatedView.findViewById(R.id.btnPositive);
        PermissionDialogClickListener allowListener = new PermissionDialogClickListener(this, 0);
        btn1.setOnClickListener(allowListener);

        Button btn2 = (Button) inflatedView.findViewById(R.id.btnNegative);
        setCancelable(true);
        PermissionDialogClickListener denyListener = new PermissionDialogClickListener(this, 1);
        btn2.setOnClickListener(denyListener);

        // Touching outside does not cancel, so onCancel is reached only by other cancellation,
        // such as the back key.
        dialog = new AlertDialog.Builder(getActivity()).setView(inflatedView).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        // Clears the retained dialog's dismiss message so that tearing down the view on recreation
        // does not dismiss it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public PermissionDialog(int i) {
    }
}
