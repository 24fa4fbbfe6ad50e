/*
 * Handles both buttons of LollipopInfoDialog and picks the behaviour from the action code it was
 * built with: 0 for the positive button, anything else for cancel. The positive path dismisses the
 * dialog. It then uses the ExplorerFragment held by the dialog's host to either ask for overlay
 * permission or go on to request storage access.
 */
package app.dialog;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import app.dialogs.PermissionDialog;
import app.explorer.home.ExplorerFragment;


import com.dorvira.tortedor.R;

public final class OverlayPermissionClickListener implements View.OnClickListener {
	public final int action;
	public final LollipopInfoDialog dialog;

	public OverlayPermissionClickListener(final LollipopInfoDialog dialog, final int action) {
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
			case 0:
				ExplorerFragment bindedCallbacks = dialog.host;
				// getClass acts as a null check, so a missing host throws here before the dialog
				// is dismissed.
				bindedCallbacks.getClass();
				dialog.dismiss();
				ExplorerFragment explorerfragment = bindedCallbacks;
				Context context = explorerfragment.getContext();
				// Without overlay permission, any earlier description dialog with the same tag is
				// looked up so a new PermissionDialog targeting the explorer fragment can take its
				// place.
				if (!Settings.canDrawOverlays(context)) {
					FragmentTransaction fragmenttransaction = explorerfragment.getFragmentManager().beginTransaction();
					Fragment fragment = explorerfragment.getFragmentManager().findFragmentByTag("overlayPermissionDescription");
					if (fragment != null) {
						fragmenttransaction.remove(fragment);
					}
					PermissionDialog permissiondialog = new PermissionDialog(0);
					permissiondialog.titleResId = R.string.permission_system_overlay_title;
					permissiondialog.messageResId = R.string.permission_system_overlay_message;
					permissiondialog.listener = explorerfragment;
					permissiondialog.setTargetFragment(explorerfragment, 0);
					try {
						permissiondialog.show(fragmenttransaction, "overlayPermissionDescription");
						return;
					} catch (Exception exception) {
						return;
					}
				} else {
					explorerfragment.requestStorageAccess();
					return;
				}
			default:
				dialog.host.getClass();
				dialog.dismiss();
				return;
		}
	}
}
