package com.dorvira.tortedor.broadcastreceiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.StartTest;
import com.dorvira.example.view.NavigationBarView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The system's storage broadcasts reach the screen from the start: the application hands them on
 * to the explorer's listener, and a volume mounted at the folder shown lists that folder again; a
 * locale change rebuilds the path bar's shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellReceiversTest {

	@Test
	public void aMountedVolumeReloadsTheFolderShown() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		new FileOutputStream(new File(storage, "before-mount.txt")).close();
		MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(StartTest.waitForText(main, "before-mount.txt"));

		new FileOutputStream(new File(storage, "on-the-volume.txt")).close();
		main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(storage)));
		assertTrue(StartTest.waitForText(main, "on-the-volume.txt"));

		// a new locale rebuilds the path bar's shortcuts (home, root, internal storage)
		main.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		NavigationBarView bar = main.explorerFragment.navigationBar;
		assertTrue(StartTest.waitFor(() -> bar.shortCutData.size() >= 3 && bar.popupAdapter.getCount() == bar.shortCutData.size()));
		assertFalse(main.isFinishing());
	}
}
