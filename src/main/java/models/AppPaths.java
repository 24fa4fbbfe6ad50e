/*
 * Builds the app's storage paths from the external files directory of TorteDorAndroid.instance,
 * falling back to an TorteDor folder under the external storage root.
 */
package models;

import android.os.Environment;

import com.dorvira.tortedor.TorteDorAndroid;

import app.util3.AppUtils;

import java.io.File;

public abstract class AppPaths {
	public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String tempDirPath;

	public static String getFilesRoot() {
		final File path = TorteDorAndroid.instance.getExternalFilesDir((String) null);
		// getExternalFilesDir returns null when shared storage is unavailable, which selects the
		// fallback path.
		if (path != null) {
			return path.getAbsolutePath();
		}
		return externalRoot + File.separator + "TorteDor";
	}

	public static String getTempDir() {
		return AppUtils.joinPath(getFilesRoot(), ".temp");
	}

	public static String getBackgroundDir() {
		return AppUtils.joinPath(AppUtils.joinPath(getFilesRoot(), "config"), "background");
	}

	static {
		String separator = File.separator;
		// A relative fragment with a separator on both sides, built once at class load, unlike
		// getTempDir, which resolves an absolute path on each call.
		tempDirPath = separator + ".temp" + separator;
	}

}
