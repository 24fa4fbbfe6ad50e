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
 * over the explorer, hiding the buttons until back closes them over the bar of the folder that the
 * menu opened (a zip from its tree: encoding, no star).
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
		// a zip's names may need another encoding; the star is for treeNames on the storage
		assertEquals(View.VISIBLE, main.encodingButton.getVisibility());
		assertEquals(View.GONE, main.starButton.getVisibility());
		// back out of the zip to its folder: the encoding button goes with the archive
		main.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(StartTest.waitForText(main, "bar-note.txt"));
		assertEquals(View.GONE, main.encodingButton.getVisibility());
	}

	@Test
	public void menusSlideOverTheExplorerAndBackClosesThem() throws Exception {
		// a storage of 40 treeNames or more (one with a long name), an archive and a plain file
		File storage = Environment.getExternalStorageDirectory();
		java.util.Set<String> treeNames = new java.util.TreeSet<>();
		for (int i = 0; i < 40; i++) {
			treeNames.add("tree-" + i);
		}
		treeNames.add("a-long-named-folder-" + new String(new char[180]).replace('\0', 'n'));
		for (String name : treeNames) {
			new File(storage, name).mkdirs();
		}
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(storage, "tree.zip")))) {
			out.putNextEntry(new ZipEntry("in-tree-zip.txt"));
		}
		treeNames.add("tree.zip");
		new FileOutputStream(new File(storage, "bar-note.txt")).close();
		MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(StartTest.waitFor(() -> StartTest.shownAt(main.explorerFragment, "bar-note.txt") >= 0));
		SlidingMenu menu = main.getSlidingMenu();
		menu.showMenu(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isMenuShowing());
		assertEquals(View.GONE, main.sortButton.getVisibility());
		// the left menu's tree lists the storage's treeNames and archives (no "..", no plain file) under its storage's header
		app.archive.ui.SlideMenuFragment left = main.leftFragment;
		assertTrue(StartTest.waitFor(() -> left.treeModel.getVisibleItems().size() == treeNames.size() + 1));
		java.util.List<?> rows = left.treeModel.getVisibleItems();
		java.util.Set<String> names = new java.util.TreeSet<>();
		for (Object row : rows.subList(1, rows.size())) {
			names.add(((com.dorvira.example.data.FileItem) row).getName());
		}
		assertEquals(treeNames, names);
		assertEquals(storage.getPath(), ((com.dorvira.example.data.FileItem) rows.get(0)).path);
		assertEquals(main.getString(R.string.explorer_pathshortcut_internal), left.shortcutText.getText().toString());
		// the header is drawn over its button, and the tree is as wide as its widest row (720x1280 screen)
		assertTrue(left.shortcutText.getZ() >= left.shortcutButton.getZ());
		View screen = main.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 720, 1280);
		assertTrue(left.treeView.getChildCount() > 2);
		for (int i = 0; i < left.treeView.getChildCount(); i++) {
			assertTrue(left.treeView.getChildAt(i).getRight() <= left.treeView.getWidth());
		}
		// the zip's row opens the zip under the open menu; once back closes it, the bar is the zip's: encoding, no star
		int zip = 1;
		while (!"tree.zip".equals(((com.dorvira.example.data.FileItem) rows.get(zip)).getName())) {
			zip++;
		}
		left.treeView.performItemClick(left.treeAdapter.getView(zip, null, left.treeView), zip, zip);
		assertTrue(StartTest.waitFor(() -> StartTest.shownAt(main.explorerFragment, "in-tree-zip.txt") >= 0));
		assertTrue(menu.isMenuShowing());
		closeWithBack(main, menu);
		assertEquals(View.VISIBLE, main.encodingButton.getVisibility());
		assertEquals(View.GONE, main.starButton.getVisibility());
		menu.showMenu(false);
		shadowOf(Looper.getMainLooper()).idle();
		// the Root shortcut of the header's popup shows the device's root under its own header
		left.shortcutButton.performClick();
		android.view.ViewGroup shortcuts = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
		shortcuts.getChildAt(left.shortcutAdapter.ids.indexOf(1)).performClick();
		assertTrue(StartTest.waitFor(() -> left.treeModel.getVisibleItems().size() > 1
				&& "/".equals(((com.dorvira.example.data.FileItem) left.treeModel.getVisibleItems().get(0)).path)));
		assertEquals(main.getString(R.string.explorer_pathshortcut_systemroot), left.shortcutText.getText().toString());

		// the shortcut listed the root in the explorer too: the bar is a plain folder's once back closes the menu
		closeWithBack(main, menu);
		assertEquals(View.VISIBLE, main.sortButton.getVisibility());
		// out of search mode the bar comes back as it was: the star, and no home-as-up arrow
		assertEquals(View.VISIBLE, main.starButton.getVisibility());
		assertEquals(View.GONE, main.encodingButton.getVisibility());
		assertEquals(0, main.actionBar.getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP);
		assertFalse(main.isFinishing());
	}

	private static void closeWithBack(MainActivity main, SlidingMenu menu) {
		main.getOnBackPressedDispatcher().onBackPressed();
		// the frames that draw the slide back (Robolectric draws none by itself)
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			menu.computeScroll();
		}
		assertFalse(menu.isMenuShowing());
	}
}
