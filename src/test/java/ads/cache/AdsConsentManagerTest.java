/*
 * Checks how ConsentManager and BaseAdCache behave around the consent form: ads are refused until
 * the form is answered, a cache load with no consent and no activity to ask on fails at once, and
 * a load waiting for consent runs once the form on the current activity is answered. Every test
 * starts from the static state that freshRuntime resets. launchMain starts a suspend block on
 * Dispatchers.Main and idles the main looper, so the block runs until it suspends.
 */
package ads.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ad.data.AdEvent;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.ConsentRequiredException;
import ad.data.InterstitialAd2;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sdk.AdsRuntime;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsConsentManagerTest {

    /**
     * Clears the cached consent information and the current activity, so that state set by an
     * earlier test does not carry into this one, then registers the application with AdsRuntime
     * again.
     */
    @Before
    public void freshRuntime() {
        ConsentManager.consentInformation = null;
        AdsRuntime.currentActivity = new WeakReference<>(null);
        AdsRuntime.register(RuntimeEnvironment.getApplication());
    }

    private static void launchMain(kotlin.jvm.functions.Function2 block) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
        // idle runs everything already posted to the main looper without moving its clock, enough
        // for the launched block to reach the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ads stay refused until the consent form is answered; the refresh keeps them pending meanwhile. */
    @Test
    public void adsAreRefusedUntilConsentIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before any refresh, consent is unknown, so ads are refused.
        assertFalse(ConsentManager.canRequestAds());

        launchMain((scope, continuation) -> ConsentManager.INSTANCE.refreshConsentInfo(activity, (Continuation) continuation));

        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("the consent form is shown", form);
        // While the form is open the refresh is suspended: consentPending is set and ads are still
        // refused.
        assertTrue(ConsentManager.consentPending);
        assertFalse(ConsentManager.canRequestAds());

        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the suspended refresh resume and record the answer before
        // the flags are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ConsentManager.canRequestAds());
        assertTrue(ConsentManager.consentChecked);
        assertFalse(ConsentManager.consentPending);
    }

    /** A cache load without consent and without an activity to ask on fails with ConsentRequiredException. */
    @Test
    public void cacheLoadWithoutConsentFails() {
        // An anonymous subclass that overrides nothing, so the base class's scheduling logic runs
        // unchanged.
        BaseAdCache cache = new BaseAdCache() {
        };
        List<AdEvent> events = new ArrayList<>();
        // The unconfined collector is running before schedule is called, so both events sent
        // during scheduling are captured in order.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> cache.events.collect((value, c) -> {
                    events.add((AdEvent) value);
                    return Unit.INSTANCE;
                }, (Continuation) continuation));
        List<String> steps = new ArrayList<>();
        InterstitialAd2 unit = new InterstitialAd2("unit");

        // The last two lambdas are the fail and load callbacks, each recording its name in steps.
        // With no consent and the current activity cleared by freshRuntime, only fail runs, and it
        // has run by the time schedule returns, because the check below does not idle the looper
        // first.
        cache.schedule(unit, () -> true, () -> steps.add("fail"), () -> steps.add("load"));

        assertEquals(List.of("fail"), steps);
        // the load's start is reported first (analytics: load_try), then the refusal
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof AdLoadStart);
        assertTrue(((AdLoadFailed) events.get(1)).error instanceof ConsentRequiredException);
    }

    /** A load waiting for consent runs once the form shown on the current activity is answered. */
    @Test
    public void cacheLoadRunsAfterTheConsentForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The consent information update is requested and the looper idled before scheduling, so
        // its callbacks have run when schedule is called.
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
        shadowOf(Looper.getMainLooper()).idle();
        BaseAdCache cache = new BaseAdCache() {
        };
        List<String> steps = new ArrayList<>();

        cache.schedule(new InterstitialAd2("unit"), () -> true, () -> steps.add("fail"), () -> steps.add("load"));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither callback has run yet: the load is held until the form is answered.
        assertTrue(steps.isEmpty());

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive answer only the load callback runs; the fail callback is never
        // called.
        assertEquals(List.of("load"), steps);
    }
}
