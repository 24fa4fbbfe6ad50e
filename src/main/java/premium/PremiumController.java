/*
 * Applies a member's premium or free state to the settings screen (app.dispatch.ForwardingCallback's
 * user-data consumer): with(preferences) binds the screen; premium holds the promoted banner back and
 * free shows it, which is what this build's settings screen does with the state
 * (SettingsFragment.updatePromotedBanner). Missing from the first commit; written from its caller.
 */
package premium;

import com.dorvira.tortedor.setting.FragmentPreferences;

public final class PremiumController {

    public Applier with(FragmentPreferences preferences) {
        return new Applier(preferences);
    }

    public static final class Applier {
        private final FragmentPreferences preferences;

        Applier(FragmentPreferences preferences) {
            this.preferences = preferences;
        }

        public void applyPremium() {
            update(true);
        }

        public void applyFree(FragmentPreferences preferences) {
            update(false);
        }

        private void update(boolean premium) {
            // The screen's settings fragment exists from onCreate on.
            if (preferences.settingsFragment != null) {
                preferences.settingsFragment.updatePromotedBanner(premium);
            }
        }
    }
}
