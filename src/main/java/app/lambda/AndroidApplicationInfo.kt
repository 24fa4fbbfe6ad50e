/*
 * Carries an app's package, version and process details; hashCode and toString also fold in the
 * device manufacturer, read from Build on each call.
 */
package app.lambda

import android.os.Build
import java.util.ArrayList

/**
 * Application and process details; the device manufacturer is always read from [Build.MANUFACTURER].
 */
data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val currentProcessDetails: h0_2,
    val appProcessDetails: ArrayList<h0_2>,
) {
    /**
     * Build.MANUFACTURER stays fixed for the process, so hashing it keeps hashCode consistent with
     * the generated equals, which compares only the five constructor fields.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + appBuildVersion.hashCode()
        result = 31 * result + Build.MANUFACTURER.hashCode()
        result = 31 * result + currentProcessDetails.hashCode()
        return 31 * result + appProcessDetails.hashCode()
    }

    override fun toString(): String {
        return "AndroidApplicationInfo(" +
            "packageName=$packageName, " +
            "versionName=$versionName, " +
            "appBuildVersion=$appBuildVersion, " +
            "deviceManufacturer=${Build.MANUFACTURER}, " +
            "currentProcessDetails=$currentProcessDetails, " +
            "appProcessDetails=$appProcessDetails" +
            ")"
    }
}
