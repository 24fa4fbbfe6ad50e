package com.dorvira.tortedor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.dorvira.tortedor.TorteDorAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The provider (authority com.dorvira.tortedor.files, res/xml/file_paths) serves app files to other
 * apps; a file outside every root gets no URI.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellFileProviderTest {

	@Test
	public void appFilesGetAContentUriThatOpens() throws Exception {
		// the manifest's provider entry (not exported, grants URI permissions)
		Robolectric.setupContentProvider(FileProvider.class);
		File file = new File(TorteDorAndroid.instance.getFilesDir(), "a/b.zip");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[]{1, 2, 3});
		}
		Uri uri = FileProvider.getUriForPath(file.getPath());
		assertEquals("content://com.dorvira.tortedor.files/files/a/b.zip", uri.toString());
		assertEquals(3, TorteDorAndroid.instance.getContentResolver().openInputStream(uri).available());

		assertNull(FileProvider.getUriForPath("/proc/version"));
	}
}
