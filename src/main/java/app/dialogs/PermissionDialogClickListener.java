/*
 * Click handler for PermissionDialog's two buttons, chosen by action. 0 opens the system
 * overlay-permission settings for this app; any other value asks for storage access. Both reach
 * ExplorerFragment through the dialog's listener holder and then dismiss the dialog; with no
 * listener, only the dismiss happens.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.config.BoundDelegateHolder;
import app.explorer.home.ExplorerFragment;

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
        BoundDelegateHolder holder;
        switch (action) {
            case 0:
                dialog = this.dialog;
                if (dialog.listener != null) {
                    holder = (BoundDelegateHolder) dialog.listener.holder;
                    // The settings screen opens for this package's URI and is started from the
                    // fragment with request code 11, so the result returns to that fragment. The
                    // holder's delegate must be an ExplorerFragment, or the cast throws.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse(
                                    "package:" + ((ExplorerFragment) holder.delegate)
                                            .getActivity().getPackageName()));
                    ((ExplorerFragment) holder.delegate).startActivityForResult(intent,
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
                    holder = (BoundDelegateHolder) dialog.listener.holder;
                    ((ExplorerFragment) holder.delegate).requestStorageAccess();
                }
                dialog = this.dialog;
                if (dialog.dialog != null) {
                    dialog.dialog.dismiss();
                }
                break;
        }
    }
}
