// PENDING (round 5, 17:58): with consent refused (free user) ConsentResultHandler reports neither "failed" nor "displayed" within 5 s; cause not traced yet (MainActivity now comes up with create()).
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvira.tortedor.MainActivity;
import com.google.android.gms.internal.ads.f7_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.result.AdListener;

/** Job 3 (pending until the cycle is in the build): the premium answer decides the intro interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsIntroAdTest {

    static final class Recorder implements AdListener {
        final List<String> calls = new ArrayList<>();
        public void onLoaded() { calls.add("done"); }
        public void onLoadStarted() { }
        public void onAdLoaded(String info) { calls.add("loaded"); }
        public void onLoadFailed() { calls.add("failed"); }
        public void onDisplayed(String info) { calls.add("displayed"); }
        public void onHidden(String info) { calls.add("hidden"); }
        public void onDisplayFailed(String info) { calls.add("displayFailed"); }
    }

    // a device has shared storage (PathUtils.hasStoragePermission reads it on API 30 and later)
    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("/sdcard");
    }

    @Test
    public void premiumUserSkipsTheIntroAndOthersLoadIt() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        f7_2 controller = new f7_2(activity);

        Recorder premium = new Recorder();
        new ConsentResultHandler(System.currentTimeMillis(), activity, controller, premium).invoke(Boolean.TRUE);
        assertEquals(List.of("done"), premium.calls);

        Recorder free = new Recorder();
        new ConsentResultHandler(System.currentTimeMillis(), activity, controller, free).invoke(Boolean.FALSE);
        // the premium answer comes from the IO dispatcher and is handed back on the main thread
        for (int i = 0; i < 200 && !free.calls.contains("failed") && !free.calls.contains("displayed"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // without consent the load is refused; with it the intro ad loads and shows
        assertTrue(free.calls.contains("failed") || free.calls.contains("displayed"));
    }
}
