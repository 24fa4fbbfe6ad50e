/*
 * Holds an application id and Android app info, and reports them together with the device model,
 * OS release, a fixed SDK version string and the production log environment. The extra values come
 * from Build and constants rather than from fields. Within one process, equality and hashing
 * therefore depend only on appId and androidAppInfo.
 */
package app.lambda

import android.os.Build
import util.CommonUtils

internal class ApplicationInfo2(
    val appId: String,
    val androidAppInfo: AndroidApplicationInfo
) {
    init {
        CommonUtils.requireNonNulls(appId, Build.MODEL, Build.VERSION.RELEASE)
    }

    // Device model, SDK version, OS version and log environment are the same for every instance.
    override fun equals(other: Any?): Boolean {
        return this === other || other is ApplicationInfo2 && appId == other.appId && Build.MODEL == Build.MODEL && "3.0.4" == "3.0.4" && Build.VERSION.RELEASE == Build.VERSION.RELEASE && androidAppInfo == other.androidAppInfo
    }

    /**
     * Folds the same six values that equals and toString use, with multiplier 31. The Build and
     * constant terms are identical for every instance, so they shift all hashes equally and equal
     * objects still hash alike.
     */
    override fun hashCode(): Int = (31
        .times(
            31
                .times(
                    31
                        .times(31 * (31 * appId.hashCode() + Build.MODEL.hashCode()) + "3.0.4".hashCode()) + Build.VERSION.RELEASE.hashCode()
                ) + LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode()
        ) + androidAppInfo.hashCode())

    override fun toString(): String =
        "ApplicationInfo(appId=$appId, deviceModel=${Build.MODEL}, sessionSdkVersion=3.0.4, osVersion=${Build.VERSION.RELEASE}, logEnvironment=${LogEnvironment.LOG_ENVIRONMENT_PROD}, androidAppInfo=$androidAppInfo)"
}
