/*
 * Logs an AdClicked event for a banner through AdAnalytics, then searches the recorded
 * FirebaseAnalytics events for one named admob_ban_click whose bundle carries the placement main.
 */
package app.ads;

import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.data.AdClicked;
import ad.data.BannerAd;
import ad.data.EstAdMetaData;

/** Ad events reach analytics as admob_<type>_<event>. */
@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsTest {

    @Test
    public void bannerClickIsLoggedWithItsPlacement() {
        BannerAd banner = new BannerAd("banner_a");
        AdAnalytics.logEvent(new AdClicked(banner, new EstAdMetaData(0L, "KR")));
        // the analytics part's stand-in keeps what was logged
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(com.dorvira.tortedor.TorteDorAndroid.instance);
        // Each recorded event is a pair of name and parameter bundle, and the banner id banner_a
        // has to come out as the placement main.
        assertTrue(analytics.events.stream().anyMatch(e -> e.first.equals("admob_ban_click")
                && "main".equals(e.second.getString("placement"))));
    }
}
