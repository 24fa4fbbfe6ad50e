package com.dorvira.splunk.internal.domain.entity

import android.os.Build

/**
 * Common properties describing the app, the device and the user.
 *
 * @property appId The identifier of the app
 * @property appVersion The app version, if known
 * @property osName The name of the operating system
 * @property osVersion The version of the operating system
 * @property auid The auid of the user, if known
 * @property uuid The UUID of the user's app instance, if known
 * @property userId The ID of the user, if known
 */
internal data class CommonProperties(
    val appId: String,
    val appVersion: String?,
    val osName: String,
    val osVersion: String = Build.VERSION.RELEASE,
    val auid: String?,
    val uuid: String?,
    val userId: Long?
)
