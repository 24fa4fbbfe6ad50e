/*
 * Groups a permission request's code, the settings fragment that owns it and two permission
 * arrays.
 */
package app.session;

import com.dorvira.tortedor.setting.FragmentPreferences;

public final class PendingRequest {
	public final int requestCode;
	public final FragmentPreferences.SettingsFragment owner;
	public final String[] permissions;
	public final String[] deniedPermissions;

	public PendingRequest(FragmentPreferences.SettingsFragment owner, String[] permissions, String[] prevPermissions,
			int requestCode) {
		this.requestCode = requestCode;
		this.owner = owner;
		this.permissions = permissions;
		// prevPermissions is stored as deniedPermissions; both arrays are kept by reference, not
		// copied.
		this.deniedPermissions = prevPermissions;
	}
}
