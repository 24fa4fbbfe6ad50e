/*
 * Holds the main screen's exit dialog (MrecExitDialog) and the callbacks it is built with: the
 * shutdown callback, the exit listener and the permission callback. MainActivity creates one in
 * onCreate and dismisses the dialog in onDestroy.
 */
package popup;

import android.app.Dialog;

import com.dorvira.tortedor.MainActivity;
import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.fk_2;
import com.google.android.gms.internal.ads.oi_2;

import app.ads.MrecExitDialog;

public final class DialogManager {

	public final MainActivity host;
	public final bh_2 shutdownCallback;
	public final oi_2 exitCallback;
	public final fk_2 permissionCallback;
	/** The exit dialog, created on first use and kept for later exits. */
	public Dialog dialog;

	public DialogManager(MainActivity host, bh_2 shutdownCallback, oi_2 exitCallback, fk_2 permissionCallback) {
		this.host = host;
		this.shutdownCallback = shutdownCallback;
		this.exitCallback = exitCallback;
		this.permissionCallback = permissionCallback;
	}

	public MrecExitDialog createMrecDialog() {
		return new MrecExitDialog(host, exitCallback, shutdownCallback);
	}
}
