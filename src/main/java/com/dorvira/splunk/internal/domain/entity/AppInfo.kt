/*
 * Describes the app version and, by default, this device's Android release.
 */
package com.dorvira.splunk.internal.domain.entity

import android.os.Build

internal data class AppInfo(
    val appVersion: String?,
    val osName: String = "android",
    val osVersion: String = Build.VERSION.RELEASE
)
