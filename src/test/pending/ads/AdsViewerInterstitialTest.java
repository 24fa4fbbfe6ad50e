// PENDING (round 5, 17:58): after AdManager.load the interstitial never becomes ready under the stand-ins within 5 s (isReady stays false), so the gate answers "done", not "displayed"; cause not traced yet.
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdManager;
import ad.data.InterstitialAd2;
import ad.result.AdListener;
import adconfig.AdUnitConfig;
import viewer.ViewerCleaner;

/** Job 7 (pending until the cycle is in the build): the image viewer's interstitial gate. */
@RunWith(RobolectricTestRunner.class)
public class AdsViewerInterstitialTest {

    static final class Recorder implements AdListener {
        final List<String> calls = new ArrayList<>();
        public void onLoaded() { calls.add("done"); }
        public void onLoadStarted() { }
        public void onAdLoaded(String info) { }
        public void onLoadFailed() { calls.add("failed"); }
        public void onDisplayed(String info) { calls.add("displayed"); }
        public void onHidden(String info) { calls.add("hidden"); }
        public void onDisplayFailed(String info) { calls.add("displayFailed"); }
    }

    // the premium answer comes from the IO dispatcher and is handed back on the main thread
    static void await(List<String> calls, String call) throws InterruptedException {
        for (int i = 0; i < 200 && !calls.contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!calls.contains(call)) Thread.sleep(25);
        }
    }

    @Test
    public void aReadyInterstitialShowsBeforeTheViewerGoesOnAndNoneWhenNotReady() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSharedPreferences("ump_stand_in", 0).edit().putInt("status", 3).commit();
        AdManager.applyConsent();
        shadowOf(Looper.getMainLooper()).idle();
        ViewerCleaner gate = new ViewerCleaner(activity, 0);

        Recorder none = new Recorder();
        gate.run(activity, activity, none);
        await(none.calls, "done");
        assertEquals(List.of("done"), none.calls);

        InterstitialAd2 unit = AdUnitConfig.INSTANCE.get(activity).getInterstitialUnit();
        AdManager.load(unit);
        for (int i = 0; i < 200 && !AdManager.isReady(unit); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Recorder shown = new Recorder();
        gate.run(activity, activity, shown);
        await(shown.calls, "displayed");
        assertTrue(shown.calls.contains("displayed"));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.calls.contains("hidden"));
    }
}
