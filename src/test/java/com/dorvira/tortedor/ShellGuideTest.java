/*
 * Builds GuideActivity directly and counts the pages its ViewPager adapter supplies.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings -> Guide: nine pages under the circle indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellGuideTest {

	@Test
	public void guideHasNinePages() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Any other count means pages were added to or removed from the guide.
		assertEquals(9, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
	}
}
