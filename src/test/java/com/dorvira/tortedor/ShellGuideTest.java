package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Waits for app/filelist/IntroPagerAdapter and app/explorer/GuideFragment (explorer's files; the
 * guide layouts are written) to enter the build. Settings -> Guide: nine pages under the indicator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShellGuideTest {

	@Test
	public void guideHasNinePages() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(9, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
	}
}
