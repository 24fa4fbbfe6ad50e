/*
 * Handles both buttons of PermissionDialog, and the action value picks the branch. Action 0 has
 * the host explorer fragment open the system overlay-permission settings screen for this app. Any
 * other action opens that fragment's folder picker. Both branches reach the fragment through
 * host.target and its delegate, leave it alone when host is null, and then dismiss the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.ListenerAdapter;
import app.tortedor.ui.ProxyCallback;
import app.explorer2.ExplorerFragment;

import com.safedk.android.utils.Logger;

public final class PermissionButtonListener implements View.OnClickListener {
    public final int action;
    public final PermissionDialog dialog;

    public PermissionButtonListener(PermissionDialog permissionDialog, int action) {
        this.action = action;
        this.dialog = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PermissionDialog permissionDialog = this.dialog;
                ProxyCallback proxyCallback = permissionDialog.host;
                if (proxyCallback != null) {
                    ListenerAdapter adapter;
                    // The package: URI points the settings screen at this app's own entry.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + ((ExplorerFragment) (adapter = (ListenerAdapter) proxyCallback.target).delegate).getActivity().getPackageName()));
                    // Request code 11 is the value the fragment's onActivityResult receives when
                    // the settings screen returns.
                    safedkStartActivityForResult((ExplorerFragment) adapter.delegate, intent, 11);
                }
                // The dialog is dismissed whether or not a host was set.
                Dialog dialog = permissionDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            // Any action other than 0 takes this branch, including the 1 used for the negative
            // button.
            default:
                PermissionDialog permissionDialog2 = this.dialog;
                ProxyCallback proxyCallback2 = permissionDialog2.host;
                if (proxyCallback2 != null) {
                    ((ExplorerFragment) ((ListenerAdapter) proxyCallback2.target).delegate).openFolderPicker();
                }
                Dialog dialog2 = permissionDialog2.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
