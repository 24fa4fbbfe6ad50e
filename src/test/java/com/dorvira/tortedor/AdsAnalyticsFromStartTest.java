package com.dorvira.tortedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dorvira.splunk.collector.CollectorServer;
import com.dorvira.tortedor.security.NativeSecrets;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The running app's ad events (the home banner's load and show as admob_<type>_<event>, and the home screen's own a4_ban_main events) reach
 * analytics, Firebase and the collector stand-in on the splunk_hec_url setting (the SDK's batch interval ends within 30 s); the close icon above
 * the list hides its strip; the hidden debug item opens the ad inspector.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsFromStartTest {

    @Test
    public void adEventsAreLoggedAndTheDebugItemOpensTheInspector() throws Exception {
        TorteDorAndroid app = TorteDorAndroid.instance;
        try (CollectorServer collector = new CollectorServer(NativeSecrets.INSTANCE.getSplunkToken(app),
                Uri.parse(app.getString(R.string.splunk_hec_url)).getPort())) {
            AdsWait.consentGivenEarlier();
            ActivityController<MainActivity> screen = StartTest.startScreen(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            MainActivity main = screen.get();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(main);
            // The strip above the list shows the close icon; closing hides the strip and the icon with the slot.
            View close = main.findViewById(R.id.close_banner_iv);
            assertTrue("the home banner's close icon is shown", AdsWait.until(close::isShown));
            close.performClick();
            assertTrue("closing the home banner hides its strip", AdsWait.until(() -> !close.isShown()));
            screen.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse("the strip stays closed after a restart", close.isShown());

            for (String event : new String[]{"admob_ban_load_try", "admob_ban_load_succ", "admob_ban_show_succ", "a4_ban_main_load_try", "a4_ban_main_load_succ"}) {
                assertTrue("the home banner's " + event + " is logged", AdsWait.until(() -> {
                    synchronized (analytics.events) {
                        return analytics.events.stream().anyMatch(e -> e.first.equals(event));
                    }
                }));
                String sent = "\"event_name\":\"" + event + "\"";
                for (int i = 0; i < 90 && collector.events().stream().noneMatch(e -> e.contains(sent)); i++) {
                    Thread.sleep(500);
                }
                assertTrue("the home banner's " + event + " reaches the collector", collector.events().stream().anyMatch(e -> e.contains(sent)));
            }

            shadowOf(main).clickMenuItem(R.id.menu_ad_debugger);
            assertTrue(AdsWait.until(() -> ShadowLog.getLogsForTag("AdManager").stream()
                    .anyMatch(log -> log.msg.contains("inspector opened cleanly"))));
        }
    }
}
