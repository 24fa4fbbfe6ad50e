/*
 * Checks the reward's ad-free period through AdPrefs. Ads start on, markAdRemoved switches them
 * off in both the stored flag and the live adRemovedState, and backdating the stored start date
 * ends the period again.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.TorteDorAndroid;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The reward's ad-free period and its end. */
@RunWith(RobolectricTestRunner.class)
public class AdsAdRemovalTest {

    @Test
    public void markAdRemovedHoldsAdsBackForTheConfiguredDays() {
        TorteDorAndroid app = TorteDorAndroid.instance;
        // The remote config defaults are loaded before the first isAdRemoved check, so the period
        // length comes from the bundled defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.ads_remote_config_defaults);
        assertFalse(AdPrefs.isAdRemoved(app));

        AdPrefs.markAdRemoved();
        assertTrue(AdPrefs.isAdRemoved(app));
        assertTrue(AdPrefs.adRemovedState.getValue());

        // a start date older than ad_removal_days (1) ends the period
        Date twoDaysAgo = new Date(System.currentTimeMillis() - 2L * 86_400_000L);
        // commit writes at once, unlike apply, so the next isAdRemoved call already reads the
        // backdated date written in AdPrefs.dateFormat.
        AdPrefs.getPreferences().edit().putString("ad_removal_date_key", AdPrefs.dateFormat.format(twoDaysAgo)).commit();
        assertFalse(AdPrefs.isAdRemoved(app));
    }
}
