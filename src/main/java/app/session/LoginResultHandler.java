/*
 * Reacts to login results from the login manager by starting a SessionTask with the settings
 * fragment's sessionV2, once for each result. Only expired-session and deleted-account results do
 * anything; all others are ignored.
 */
package app.session;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.domain.entity.LoginResult;
import com.dorvira.tortedor.setting.FragmentPreferences;

import rl.w_2;

/// Handles {@linkplain LoginResult} values for an expired session or a deleted
/// account by launching a session task in {@linkplain AppScopes#scope}.
public final class LoginResultHandler implements MelberaLoginManager.OnLoginResult {
	public final FragmentPreferences.SettingsFragment preferences;

	public LoginResultHandler(FragmentPreferences.SettingsFragment preferences) {
		this.preferences = preferences;
	}

	@Override
	public void onResult(LoginResult r) {
		if (r instanceof LoginResult.SessionExpired) {
			// On expiry the task carries a DeferredAction in mode 1, which takes the notice-dialog
			// path on this fragment.
			w_2.t(AppScopes.scope, null, null,
					new SessionTask(preferences.sessionV2, new DeferredAction(preferences, 1), null),
					3);
		} else if (r instanceof LoginResult.AccountDeleted) {
			// The deleted-account path does not hand the fragment to its action, unlike the expiry
			// path.
			w_2.t(AppScopes.scope, null, null,
					new SessionTask(preferences.sessionV2, new com.applovin.impl.sdk.w_2(1), null), 3);
		}
	}
}
