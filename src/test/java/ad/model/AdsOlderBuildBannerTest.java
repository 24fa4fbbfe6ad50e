package ad.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.BannerAdCache;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The older build's ad manager (pending until the cycle is in the build): a banner load reports its
 * start and its loaded ad on the merged flow, createView hands out the loaded view, destroy drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsOlderBuildBannerTest {

    @Test
    public void bannerLoadsShowsAndIsDestroyed() throws InterruptedException {
        List<Object> events = new CopyOnWriteArrayList<>();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, c) -> AdManager.flow.collect((v, k) -> {
                    events.add(v);
                    return Unit.INSTANCE;
                }, (Continuation) c));

        // the older build's MAX backend serves once the SDK is initialized (its EstAd.initialize is not in this tree)
        com.applovin.sdk.AppLovinSdk.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).initialize(null, null);
        BannerAd banner = new BannerAd("banner-unit");
        AdManager.load(banner);
        // the events come from BannerAdCache's coroutine on an IO thread: up to 10 s, as StartTest.waitFor
        for (int i = 0; i < 500 && events.stream().noneMatch(e -> e instanceof AdLoadedEvent); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }

        assertTrue(events.stream().anyMatch(e -> e instanceof AdLoadStartEvent && ((AdHolder) e).getAd() == banner));
        assertTrue(events.stream().anyMatch(e -> e instanceof AdLoadedEvent && ((AdHolder) e).getAd() == banner));
        View view = AdManager.createView(banner);
        assertNotNull(view);

        AdManager.destroy(banner);
        assertFalse(BannerAdCache.bannerAds.containsKey(banner));
    }
}
