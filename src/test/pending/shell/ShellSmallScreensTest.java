package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dorvira.tortedor.setting.FragmentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Waits for app.filelist.IntroPagerAdapter + app.explorer.GuideFragment (Guide) and the settings
 * screen (cycle) to enter the build. Settings opens License, ProductInfo and Guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellSmallScreensTest {

	@Test
	public void guideHasNinePages() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(9, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void settingsOpensLicenseFromItsEntry() {
		FragmentPreferences activity = Robolectric.buildActivity(FragmentPreferences.class).setup().get();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		FragmentPreferences.SettingsFragment fragment = activity.settingsFragment;
		fragment.onPreferenceTreeClick(fragment.findPreference(activity.getString(R.string.key_setting_license)));
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());
	}
}
