/*
 * Checks that AdManager.getNativeAdView gives nothing for a native unit that has not loaded and,
 * once it has loaded, gives a view whose title_text_view shows text. Before loading, consent is
 * marked as given earlier through AdsWait and then applied, and the main looper is idled so that
 * this setup has run.
 */
package ad.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvira.tortedor.AdsWait;
import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A native ad for the file list renders into native_banner_item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsNativeAdTest {

    @Test
    public void nativeAdRendersAfterItLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity.getApplication());
        AdsWait.consentGivenEarlier();
        AdManager.applyConsent();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        NativeAd unit = new NativeAd("native_a");
        // A fresh NativeAdBinder is passed on each call; before the load the call must return null
        // rather than an empty view.
        assertNull("nothing to render before a load", AdManager.getNativeAdView(activity, unit, new NativeAdBinder()));
        AdManager.load(unit);
        // The load finishes on the main looper, so the view is only asked for after idling.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View view = AdManager.getNativeAdView(activity, unit, new NativeAdBinder());
        assertNotNull(view);
        TextView title = view.findViewById(R.id.title_text_view);
        // Non-empty title text shows that the loaded ad's content was bound into the layout, not
        // just inflated.
        assertTrue(title.getText().length() > 0);
    }
}
