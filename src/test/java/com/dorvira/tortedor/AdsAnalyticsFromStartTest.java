package com.dorvira.tortedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 8: the running app's ad events (the home banner's load and show) reach analytics as admob_<type>_<event>; the hidden debug item opens the ad inspector. */
@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsFromStartTest {

    @Test
    public void adEventsAreLoggedAndTheDebugItemOpensTheInspector() throws Exception {
        AdsWait.consentGivenEarlier();
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(main);
        for (String event : new String[]{"admob_ban_load_try", "admob_ban_load_succ", "admob_ban_show_succ"}) {
            assertTrue("the home banner's " + event + " is logged", AdsWait.until(() -> {
                synchronized (analytics.events) {
                    return analytics.events.stream().anyMatch(e -> e.first.equals(event));
                }
            }));
        }

        shadowOf(main).clickMenuItem(R.id.menu_ad_debugger);
        assertTrue(AdsWait.until(() -> ShadowLog.getLogsForTag("AdManager").stream()
                .anyMatch(log -> log.msg.contains("inspector opened cleanly"))));
    }
}
