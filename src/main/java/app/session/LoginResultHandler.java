/*
 * Reacts to login results from the login manager by starting a SessionTask with the settings
 * fragment's sessionV2, once for each result. Only expired-session and deleted-account results do
 * anything; all others are ignored.
 */
package app.session;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.domain.entity.LoginResult;
import com.dorvira.tortedor.setting.FragmentPreferences;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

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
			BuildersKt.launch(AppScopes.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
					new SessionTask(preferences.sessionV2, new DeferredAction(preferences, 1), null));
		} else if (r instanceof LoginResult.AccountDeleted) {
			// The deleted-account path does not hand the fragment to its action, unlike the expiry
			// path.
			BuildersKt.launch(AppScopes.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
					new SessionTask(preferences.sessionV2, () -> { }, null));
		}
	}
}
