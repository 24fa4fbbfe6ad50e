/*
 * One of the app's merged consumers (its callers name it by this build name). Kind 15 is the
 * settings screen's: for each user data on the session stream, the promoted banner is rebuilt;
 * a premium member gets none.
 */
package ads;

import com.dorvira.altoolslogin.MelberaUserData;
import com.dorvira.tortedor.setting.FragmentPreferences;

import io.reactivex.functions.Consumer;

public final class LoadedAd implements Consumer<Object> {
	public final Object target;
	public final int kind;

	public LoadedAd(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void accept(Object value) {
		if (kind == 15) {
			FragmentPreferences.SettingsFragment fragment = ((FragmentPreferences) target).settingsFragment;
			boolean premium = value instanceof MelberaUserData.LoggedIn && ((MelberaUserData.LoggedIn) value).getPremium();
			if (fragment != null) {
				fragment.updatePromotedBanner(premium);
			}
		}
	}
}
