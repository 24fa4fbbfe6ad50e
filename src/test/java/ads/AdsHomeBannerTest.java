/*
 * Registers a vg_2 banner with AdInitializer through an AdStartCallback and follows the banner's
 * request state, the AtomicReference in its field g. With no consent the state stays IDLE; once
 * consent is given and applied it reaches SHOW_SUCCEED and the banner's i callback has run.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvira.tortedor.AdsWait;
import com.google.android.gms.internal.ads.vg_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ad.data.AdManager;
import ad.result.AdState;
import adinit.AdInitializer;
import adstart.AdStartCallback;
import adstate.AdRequestState;
import kotlin.Unit;

/** The home banner loads once the ad layer has started. */
@RunWith(RobolectricTestRunner.class)
public class AdsHomeBannerTest {

    @Test
    public void bannerLoadsAfterConsentAndNotBefore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        vg_2 banner = new vg_2(activity);
        AtomicBoolean shown = new AtomicBoolean();
        // The i callback only records that it was called, so the last assertion can check that the
        // banner reported itself shown.
        banner.i = (kotlin.jvm.functions.Function0<Unit>) () -> {
            shown.set(true);
            return Unit.INSTANCE;
        };
        // The callback carries the banner; registration happens before any consent exists, so the
        // first check sees the ad layer not started.
        AdInitializer.register(activity, new AdStartCallback(1, banner, null, null));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // no consent yet: the ad layer has not started, so nothing is asked for
        assertEquals(AdRequestState.IDLE, ((AtomicReference<?>) banner.g).get());

        // Consent is given and applied only after the IDLE check, so the same banner shows both
        // the waiting state and the start that follows consent.
        AdsWait.consentGivenEarlier();
        AdManager.applyConsent();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        assertEquals(AdState.SHOW_SUCCEED, ((AtomicReference<?>) banner.g).get());
        assertTrue(shown.get());
    }
}
