/*
 * Registers the ads runtime and feeds remote config variant defaults for three formats. It then
 * checks that AdBucketResolver and AdFormat.getLabel turn those values into buckets and labels.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import sdk.AdsRuntime;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsVariantBucketTest {

    /** The remote variant picks each format's label; "c" counts only for a format with a C label. */
    @Test
    public void remoteVariantPicksTheLabel() {
        // The runtime is registered with the test application before any format is resolved.
        AdsRuntime.register(RuntimeEnvironment.getApplication());
        Map<String, Object> variants = new HashMap<>();
        // The padding and the upper case are deliberate: the expected bucket C shows the value is
        // trimmed and matched without regard to case.
        variants.put("ad_variant_intro", " C ");
        variants.put("ad_variant_interstitial", "c");
        variants.put("ad_variant_banner", "b");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(variants);

        assertEquals(AdBucket.C, AdBucketResolver.resolveBucket(AdFormat.INTRO));
        // Interstitial asks for c but resolves to A, because a C variant only counts for a format
        // with a C label.
        assertEquals(AdBucket.A, AdBucketResolver.resolveBucket(AdFormat.INTERSTITIAL));
        // The label is the format's base name plus the bucket letter, so INTRO with C gives
        // app_open_c and INTERSTITIAL with A gives itst_a.
        assertEquals("app_open_c", AdFormat.INTRO.getLabel(RuntimeEnvironment.getApplication()));
        assertEquals("itst_a", AdFormat.INTERSTITIAL.getLabel(RuntimeEnvironment.getApplication()));
        // A b variant gives the banner its b label.
        assertEquals("banner_b", AdFormat.BANNER.getLabel(RuntimeEnvironment.getApplication()));
    }
}
