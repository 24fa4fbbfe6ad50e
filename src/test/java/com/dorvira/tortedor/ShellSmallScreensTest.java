package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorvira.tortedor.setting.FragmentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Waits for the settings screen (cycle) to enter the build. Settings opens License, ProductInfo and
 * Guide (the guide itself: ShellGuideTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ShellSmallScreensTest {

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
