/*
 * Shows a retained permission prompt whose title and message resource IDs the caller sets before
 * the dialog is created. Its buttons use PermissionButtonListener. Cancelling it with back also
 * opens the host's folder picker, the same as the negative button, and touches outside the dialog
 * are ignored.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.ListenerAdapter;
import app.tortedor.ui.ProxyCallback;
import app.explorer2.ExplorerFragment;

import com.dorvira.tortedor.R;

public class PermissionDialog extends DialogFragment {

    /**
     * Optional; when it is null, neither the buttons nor onCancel act on any fragment.
     */
    public ProxyCallback host;
    public AlertDialog dialog;
    /**
     * Both are passed to setText as string resource IDs, so they must be set before onCreateDialog
     * runs.
     */
    public int titleId;
    public int messageId;

    public PermissionDialog() {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        ProxyCallback proxyCallback = this.host;
        if (proxyCallback != null) {
            ((ExplorerFragment) ((ListenerAdapter) proxyCallback.target).delegate).openFolderPicker();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining keeps host, titleId and messageId across configuration changes, since none of
        // them is saved in a bundle.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_permission_view, null,
                false);
        ((TextView) view.findViewById(R.id.title)).setText(this.titleId);
        ((TextView) view.findViewById(R.id.message)).setText(this.messageId);
        ((Button) view.findViewById(R.id.btnPositive)).setOnClickListener(new PermissionButtonListener(this, 0));
        Button negativeButton = (Button) view.findViewById(R.id.btnNegative);
        this.setCancelable(true);
        negativeButton.setOnClickListener(new PermissionButtonListener(this, 1));
        this.dialog = (new AlertDialog.Builder(this.getActivity())).setView(view).create();
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is destroyed during a configuration change.
        if (this.getDialog() != null && this.getRetainInstance()) {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                dialog.setDismissMessage(null);
            }
        }

        super.onDestroyView();
    }

    /**
     * Ignores its argument, so the fields keep their defaults.
     */
    public PermissionDialog(int i) {}
}
