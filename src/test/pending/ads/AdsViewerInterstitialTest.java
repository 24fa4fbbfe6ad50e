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

    @Test
    public void aReadyInterstitialShowsBeforeTheViewerGoesOnAndNoneWhenNotReady() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSharedPreferences("ump_stand_in", 0).edit().putInt("status", 3).commit();
        AdManager.applyConsent();
        shadowOf(Looper.getMainLooper()).idle();
        ViewerCleaner gate = new ViewerCleaner(activity, 0);

        Recorder none = new Recorder();
        gate.run(activity, activity, none);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("done"), none.calls);

        InterstitialAd2 unit = AdUnitConfig.INSTANCE.get(activity).getInterstitialUnit();
        AdManager.load(unit);
        shadowOf(Looper.getMainLooper()).idle();
        Recorder shown = new Recorder();
        gate.run(activity, activity, shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.calls.contains("displayed"));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.calls.contains("hidden"));
    }
}
