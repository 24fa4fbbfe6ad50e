/*
 * Builds FragmentPreferences directly, clicks each entry's preference by key and checks the next
 * started intent. Each started screen is also built, to confirm it comes up without finishing.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.dorvira.tortedor.setting.FragmentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The screens that settings opens from its entries come up: notices (WebViewActivity), guide,
 * about (ProductInfo) and licences; the recommendation entry shares the app's message. The screens'
 * own rules: ShellInfoScreensTest, ShellGuideTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellSmallScreensTest {

	@Test
	public void settingsEntriesOpenTheirScreens() {
		FragmentPreferences activity = Robolectric.buildActivity(FragmentPreferences.class).setup().get();
		// Runs pending main-thread work before the fragment's preferences are looked up.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		FragmentPreferences.SettingsFragment fragment = activity.settingsFragment;
		// keys[i] must open screens[i], so adding an entry means adding to both arrays at the same
		// index.
		int[] keys = {R.string.key_notice, R.string.key_setting_guide, R.string.key_setting_product, R.string.key_setting_license};
		Class<?>[] screens = {WebViewActivity.class, GuideActivity.class, ProductInfoActivity.class, LicenseActivity.class};
		for (int i = 0; i < keys.length; i++) {
			fragment.findPreference(activity.getString(keys[i])).performClick();
			Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Building the screen from its own started intent checks that it accepts the extras
			// settings passes and does not finish during setup.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
			assertFalse(screens[i].getSimpleName(), screen.isFinishing());
		}
		// the recommendation entry shares the app's message
		fragment.findPreference(activity.getString(R.string.key_setting_recommendation)).performClick();
		Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.send_recommendation_message), share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
