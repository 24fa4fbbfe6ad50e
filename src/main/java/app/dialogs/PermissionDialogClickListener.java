/*
 * Click handler for PermissionDialog's two buttons, chosen by action. 0 opens the system
 * overlay-permission settings for this app; any other value asks for storage access. Both reach
 * ExplorerFragment through the dialog's listener and then dismiss the dialog; with no
 * listener, only the dismiss happens.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


public final class PermissionDialogClickListener implements View.OnClickListener {

    public final int action;
    public final PermissionDialog dialog;

    public PermissionDialogClickListener(PermissionDialog permissionDialog, int action) {
        this.action = action;
        dialog = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog dialog;
        switch (action) {
            case 0:
                dialog = this.dialog;
                if (dialog.listener != null) {
                    // The settings screen opens for this package's URI and is started from the
                    // fragment with request code 11, so the result returns to that fragment.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse(
                                    "package:" + dialog.listener
                                            .getActivity().getPackageName()));
                    dialog.listener.startActivityForResult(intent,
                            11);
                }
                dialog = this.dialog;
                if (dialog.dialog != null) {
                    dialog.dialog.dismiss();
                }
                break;
            default:
                dialog = this.dialog;
                if (dialog.listener != null) {
                    dialog.listener.requestStorageAccess();
                }
                dialog = this.dialog;
                if (dialog.dialog != null) {
                    dialog.dialog.dismiss();
                }
                break;
        }
    }
}
