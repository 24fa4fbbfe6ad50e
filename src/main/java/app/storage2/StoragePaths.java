/*
 * Builds the app's storage paths from one base directory. getAppDir picks the app-specific
 * external files directory, or a TorteDor folder under external storage when that is null. The
 * background and temp getters append subfolders with AppUtils.joinPath.
 */
package app.storage2;

import android.os.Environment;

import com.dorvira.tortedor.TorteDorAndroid;

import app.util3.AppUtils;

import java.io.File;

public abstract class StoragePaths {
    /**
     * Evaluated once when the class loads, so later changes to external storage are not reflected.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String tempPath;

    static {
        // A relative fragment with a separator on each side, such as "/.temp/" on Android.
        tempPath = File.separator + ".temp" + File.separator;
    }

    public static String getBackgroundDir() {
        String appDir = getAppDir();
        char c = File.separatorChar;
        return AppUtils.joinPath(AppUtils.joinPath(appDir, "config"), "background");
    }

    /**
     * Prefers the app-specific external files directory. When that is null, such as when storage
     * is unavailable, falls back to TorteDor under storageRoot.
     */
    public static String getAppDir() {
        // TorteDorAndroid.instance must be set before any getter here runs, or this call throws
        // NullPointerException.
        File externalFilesDir = TorteDorAndroid.instance.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath();
        }
        return storageRoot + File.separator + "TorteDor";
    }

    public static String getTempDir() {
        String appDir = getAppDir();
        char c = File.separatorChar;
        return AppUtils.joinPath(appDir, ".temp");
    }
}
