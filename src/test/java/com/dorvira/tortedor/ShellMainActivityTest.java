package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen as the start brings it up (StartTest.start): the action bar follows the listed
 * folder (search, sort, star, ad removal; encoding only in a zip), the star stores the folder as a
 * favorite, sort opens its popup (ad removal's sheet: AdsRemovalFromStartTest), search mode hides encoding and star
 * until back leaves it; an archive sent to the running screen opens on resume; the menus slide
 * over the explorer, hiding the buttons until back closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellMainActivityTest {

	private static MainActivity startOnStorage() throws Exception {
		new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "bar-note.txt")).close();
		MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(StartTest.waitForText(main, "bar-note.txt"));
		return main;
	}

	@Test
	public void actionBarFollowsTheFolderAndSearchMode() throws Exception {
		MainActivity main = startOnStorage();
		assertEquals(View.VISIBLE, main.searchView.getVisibility());
		assertEquals(View.VISIBLE, main.sortButton.getVisibility());
		assertEquals(View.VISIBLE, main.starButton.getVisibility());
		assertEquals(View.VISIBLE, main.calnoTixButton.getVisibility());
		assertEquals(View.GONE, main.encodingButton.getVisibility());

		main.starButton.performClick();
		assertTrue(main.favoriteOn);
		assertTrue(main.isFavorite(Environment.getExternalStorageDirectory().getPath()));

		main.sortButton.performClick();
		assertTrue(main.explorerFragment.popupWindow.isShowing());
		main.explorerFragment.popupWindow.dismiss();

		main.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
		assertTrue(main.searchMode);
		assertEquals(View.GONE, main.starButton.getVisibility());
		main.getOnBackPressedDispatcher().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.searchMode);
		assertEquals(View.VISIBLE, main.starButton.getVisibility());
	}

	@Test
	public void anArchiveSentToTheRunningScreenOpensOnResume() throws Exception {
		MainActivity main = startOnStorage();
		File zip = new File(Environment.getExternalStorageDirectory(), "sent.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("sent-folder/one.txt"));
			out.write(1);
			out.closeEntry();
		}
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(main);
		instrumentation.callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)));
		instrumentation.callActivityOnResume(main);
		assertTrue(StartTest.waitForText(main, "sent-folder"));
		// a zip's names may need another encoding; the star is for folders on the storage
		assertEquals(View.VISIBLE, main.encodingButton.getVisibility());
		assertEquals(View.GONE, main.starButton.getVisibility());
	}

	@Test
	public void menusSlideOverTheExplorerAndBackClosesThem() throws Exception {
		MainActivity main = startOnStorage();
		SlidingMenu menu = main.getSlidingMenu();
		menu.showMenu(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isMenuShowing());
		assertEquals(View.GONE, main.sortButton.getVisibility());
		// the left menu's tree holds the folder shown (expanded down to it) under its storage's header
		com.dorvira.example.data.FileItem shown = main.explorerFragment.fileManager.getCurrentFolder();
		assertTrue(StartTest.waitFor(() -> main.leftFragment.treeModel.contains(new com.dorvira.example.data.FileItem(0L, 0L, shown.path, true, false))));
		assertTrue(main.leftFragment.shortcutText.getText().length() > 0);

		main.getOnBackPressedDispatcher().onBackPressed();
		// the frames that draw the slide back (Robolectric draws none by itself)
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			menu.computeScroll();
		}
		assertFalse(menu.isMenuShowing());
		assertEquals(View.VISIBLE, main.sortButton.getVisibility());
		// out of search mode the bar comes back as it was: the star, and no home-as-up arrow
		assertEquals(View.VISIBLE, main.starButton.getVisibility());
		assertEquals(0, main.actionBar.getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP);
		assertFalse(main.isFinishing());
	}
}
