package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.holder2.AppComponent;
import di.RepositoryProvider;
import valtezo.ValteZo;

/**
 * The home screen's promo holder, built as ExplorerHomeFragment
 * builds it: an impression of the shown promoted app counts once per session in the shared store.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellPromoBannerTest {

	@Test
	public void homePromoImpressionCountsOncePerSession() {
		Context context = RuntimeEnvironment.getApplication();
		AppComponent home = new AppComponent(context, 23);
		PromoBannerController controller = (PromoBannerController) home.tertiary;
		controller.currentPromo = new ValteZo("p1", "#000000", null, null, null, true, Collections.emptyList(),
				null, null, null, null, null, Collections.emptyMap());
		assertTrue(controller.recordImpression());
		assertFalse(controller.recordImpression());
		assertEquals(1, RepositoryProvider.instance.getPromoImpressions("p1"));
	}
}
