// PENDING (18:00): blocked by the left menu: SlideMenuFragment.syncItems (archive) asks InMemoryTree for the start folder (Environment.getExternalStorageDirectory) that no one added to the tree -> NodeNotFoundException after onCreate.
package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Waits for the cycle (MainActivity and the explorer fragment) to enter the build. The start path
 * StartActivity.goToMain -> MainActivity: the action bar with search, sort, encoding, star and
 * ad-removal buttons, the explorer in the centre and the menus that slide over it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellMainActivityTest {

	// a device has shared storage (PathUtils.hasStoragePermission reads it on API 30 and later); the
	// start (StartActivity) has run: the user consented and the start applied it (the ad layer is up)
	@Before
	public void started() {
		ShadowEnvironment.addExternalDir("/sdcard");
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("ump_stand_in", 0).edit()
				.putInt("status", com.google.android.ump.ConsentInformation.ConsentStatus.OBTAINED).commit();
		ad.data.AdManager.applyConsent();
	}

	@Test
	public void mainScreenComesUpWithItsActionBarAndSlidingMenus() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

		assertNotNull(activity.getSupportActionBar().getCustomView().findViewById(R.id.actionBarSearch));
		assertNotNull(activity.findViewById(R.id.actionBarSort));
		assertNotNull(activity.findViewById(R.id.actionBarEncoding));
		assertNotNull(activity.findViewById(R.id.actionBarStar));
		assertNotNull(activity.findViewById(R.id.actionbarCalnoTix));
		assertNotNull(activity.getFragmentManager().findFragmentByTag("explorer"));
		assertNotNull(activity.findViewById(R.id.left_frame));
		assertNotNull(activity.findViewById(R.id.right_frame));

		// opening a menu hides the buttons; back closes the menu first and brings them back
		SlidingMenu menu = activity.getSlidingMenu();
		menu.showMenu(false);
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(menu.isMenuShowing());
		assertEquals(View.GONE, activity.sortButton.getVisibility());
		activity.getOnBackPressedDispatcher().onBackPressed();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(menu.isMenuShowing());
		assertEquals(View.VISIBLE, activity.sortButton.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void searchModeHidesEncodingAndStarAndBackLeavesIt() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.enterSearchMode("zip");
		assertTrue(activity.searchMode);
		assertTrue(activity.viewModel.state.getValue().isSearchMode);
		assertEquals(View.GONE, activity.encodingButton.getVisibility());
		assertEquals("zip", activity.searchView.queryEditor.getText().toString());

		activity.getOnBackPressedDispatcher().onBackPressed();
		assertFalse(activity.searchMode);
		assertFalse(activity.viewModel.state.getValue().isSearchMode);
	}
}
