/*
 * Path strings and storage permission helpers shared by the screens: file names, parents and
 * separators of slash paths, the storage permission check and request, and fitting a window to
 * the system bars.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

public final class PathUtils {

	private PathUtils() {
	}

	/** An id of a path that ignores a trailing separator and letter case: "/A/b/" and "/a/B" get the same id. */
	public static int getPathId(String path) {
		return removeTrailingSeparator(path, '/').toLowerCase(java.util.Locale.ROOT).hashCode();
	}

	/** The path with one separator at its end: "/a" and "/a/" both give "/a/". */
	public static String withSeparator(String path, char separator) {
		return path.isEmpty() || path.charAt(path.length() - 1) != separator ? path + separator : path;
	}

	public static String appendSeparator(String path, char separator) {
		return withSeparator(path, separator);
	}

	/** The path without separators at its end; a path of separators only stays as it is. */
	public static String removeTrailingSeparator(String path, char separator) {
		int end = path.length();
		while (end > 0 && path.charAt(end - 1) == separator) end--;
		return end == 0 ? path : path.substring(0, end);
	}

	/**
	 * The last name of a path, "/a/b.zip" gives "b.zip" (or "b" without the extension). A trailing
	 * separator is ignored, and the root "/" gives "/".
	 */
	public static String getFileName(String path, char separator, boolean withExtension) {
		String trimmed = removeTrailingSeparator(path, separator);
		String name = trimmed.substring(trimmed.lastIndexOf(separator) + 1);
		if (name.isEmpty()) return trimmed;
		if (!withExtension) {
			int dot = name.lastIndexOf('.');
			if (dot > 0) name = name.substring(0, dot);
		}
		return name;
	}

	/** The folder part of a path: "/a/b/c" gives "/a/b", "/a" gives "/". */
	public static String getParent(String path, char separator) {
		String trimmed = removeTrailingSeparator(path, separator);
		int index = trimmed.lastIndexOf(separator);
		if (index < 0) return "";
		return index == 0 ? String.valueOf(separator) : trimmed.substring(0, index);
	}

	public static String getParentPath(String path, char separator) {
		return getParent(path, separator);
	}

	/** Two paths name the same place when they match after dropping trailing separators. */
	public static boolean isSamePath(String a, String b) {
		return removeTrailingSeparator(a, '/').equals(removeTrailingSeparator(b, '/'));
	}

	/** The extension of a file name without the dot, or "". */
	public static String getExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/** All-files access on API 30 and later, else read and write storage permission. */
	public static boolean hasStoragePermission(Context context) {
		if (Build.VERSION.SDK_INT >= 30) {
			return Environment.isExternalStorageManager();
		}
		return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Asks for storage access. The answer comes back with requestCode in onActivityResult (API 30
	 * and later, the all-files settings page) or in onRequestPermissionsResult (older).
	 */
	public static void requestStoragePermission(Activity activity, int requestCode) {
		if (Build.VERSION.SDK_INT >= 30) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
					Uri.parse("package:" + activity.getPackageName()));
			activity.startActivityForResult(intent, requestCode);
			return;
		}
		ActivityCompat.requestPermissions(activity, new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
	}

	/** Lets the window's content fit inside the system bars again (true) or draw behind them (false). */
	public static void fitSystemWindows(Window window, boolean fit) {
		WindowCompat.setDecorFitsSystemWindows(window, fit);
	}
}
