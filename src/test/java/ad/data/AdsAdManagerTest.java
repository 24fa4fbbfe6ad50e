/*
 * Drives AdManager through consent, load and show under Robolectric, gathering every AdEvent from
 * AdManager.eventChannel into a list and checking that list for AdLoaded and then AdDisplayed.
 * After each step the main looper is advanced by 200 ms so that work posted by the previous call
 * has run before the next call or assertion. A second test checks that the test device ids handed
 * to AdManager.initialize reach the Mobile Ads SDK's request configuration.
 */
package ad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.cache.ConsentManager;
import com.google.android.gms.ads.MobileAds;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** Load and show an interstitial through AdManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsAdManagerTest {

    @Test
    public void interstitialLoadsAndShowsAfterConsent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity.getApplication());
        List<AdEvent> events = new ArrayList<>();
        // The collector runs on the unconfined dispatcher, so it starts collecting right away on
        // this thread, before any event is sent; each event emitted later is added to events.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, c) -> AdManager.eventChannel.collect((v, k) -> {
                    events.add((AdEvent) v);
                    return Unit.INSTANCE;
                }, (Continuation) c));
        // consent: the stand-in's form is answered
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, c) -> ConsentManager.INSTANCE.refreshConsentInfo(activity, (Continuation) c));
        // Idling lets the consent refresh launched on Dispatchers.Main run and show its dialog;
        // getLatestDialog only finds it after this.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Consent is applied only after the form has been answered and the looper idled, and the
        // assertion below expects AdManager to be initialized by then.
        AdManager.applyConsent();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(AdManager.isInitialized());

        InterstitialAd2 unit = new InterstitialAd2("unit");
        AdManager.load(unit);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The load's result arrives as an event, so it is looked for anywhere in the collected
        // list rather than at a fixed index.
        assertTrue(events.stream().anyMatch(e -> e instanceof AdLoaded));
        assertTrue(AdManager.isReady(unit));

        AdManager.show(unit, activity);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(events.stream().anyMatch(e -> e instanceof AdDisplayed));
        // Showing uses up the loaded interstitial: the unit is no longer ready, so another show
        // would need a new load first.
        assertFalse(AdManager.isReady(unit));
    }

    @Test
    public void testDeviceIdsReachTheSdk() {
        ArrayList<String> ids = new ArrayList<>(List.of("TEST-DEVICE-1"));
        AdManager.initialize(RuntimeEnvironment.getApplication(), new AdConfig(), ids, null);
        // assertEquals compares the two lists element by element, so the SDK must report exactly
        // the one id that was passed.
        assertEquals(ids, MobileAds.getRequestConfiguration().getTestDeviceIds());
    }
}
