/*
 * Handles the two buttons of LollipopInfoDialogFragment, which creates one listener per button: id
 * 0 for the positive button and 1 for the negative one. A positive click closes the dialog. It
 * then opens the explorer's folder picker when the app may draw overlays, and otherwise shows a
 * PermissionDialog that explains that permission. Any other id only closes the dialog.
 */
package app.archive2;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.provider.Settings;
import android.view.View;

import app.dialog2.PermissionDialog;
import app.explorer2.ExplorerFragment;
import app.tortedor.ui.ProxyCallback;
import app.ui.ListenerAdapter;

import com.dorvira.tortedor.R;

public final class ButtonClickListener implements View.OnClickListener {
    public final int buttonId;
    public final LollipopInfoDialogFragment dialog;

    public ButtonClickListener(LollipopInfoDialogFragment dialog, int buttonId) {
        this.buttonId = buttonId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (buttonId) {
            case 0:
                // The host is read before dismiss so the explorer fragment can still be reached
                // through it afterwards. host.delegate must be an ExplorerFragment, or the cast
                // throws ClassCastException.
                ListenerAdapter host = dialog.host;
                dialog.dismiss();
                ExplorerFragment fragment = (ExplorerFragment) host.delegate;
                if (Settings.canDrawOverlays(fragment.getContext())) {
                    fragment.openFolderPicker();
                } else { //해당 권한이 없으므로 사용자에게 권한 설명 dialog를 보여준다.
                    FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                    // Removing a description dialog left under the same tag keeps two copies from
                    // stacking. That removal is committed only when such a fragment was found, and
                    // show then adds the new one in its own transaction.
                    Fragment prev = fragment.getFragmentManager().findFragmentByTag("overlayPermissionDescription");
                    if (prev != null) {
                        ft.remove(prev);
                        ft.commit();
                    }
                    PermissionDialog permissionDialog = new PermissionDialog(0);

                    permissionDialog.titleId = R.string.permission_system_overlay_title;

                    permissionDialog.messageId = R.string.permission_system_overlay_message;
                    // The permission dialog reports back through a ProxyCallback that wraps the
                    // same host that served this dialog.
                    permissionDialog.host = new ProxyCallback(host, 6);
                    permissionDialog.setTargetFragment(fragment, 0);
                    // Any exception from show is caught and dropped, such as the
                    // IllegalStateException thrown once the activity state is saved, so the click
                    // then ends with no dialog shown.
                    try {
                        permissionDialog.show(fragment.getFragmentManager(), "overlayPermissionDescription");
                    } catch (Exception e) {

                    }
                }
                break;

            default:
                dialog.dismiss();
                break;

        }
    }
}
