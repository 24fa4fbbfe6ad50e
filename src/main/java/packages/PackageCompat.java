/*
 * PackageManager lookups in the form API 33 wants (PackageInfoFlags).
 */
package packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageCompat {

    private PackageCompat() {
    }

    /**
     * A flags value of 0 asks for the basic PackageInfo with no optional parts, such as activities
     * or signatures.
     */
    public static PackageManager.PackageInfoFlags defaultFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    /**
     * Throws NameNotFoundException when the package is not installed or not visible. This
     * PackageInfoFlags overload needs API 33 or later.
     */
    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }
}
