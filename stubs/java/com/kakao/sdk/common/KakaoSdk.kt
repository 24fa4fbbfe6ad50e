/*
 * Stand-in for the Kakao SDK's entry object (the Kakao sign-in service is not rebuilt): called
 * members only. It keeps what the SDK's initialisation sets (app.login.LoginCoroutine kind 0 does
 * that initialisation itself).
 */
package com.kakao.sdk.common

import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    /** The SDK version this stand-in reports. */
    const val sdkVersion: String = "stand-in"

    var applicationContextInfo: ApplicationContextInfo? = null
    var hosts: ServerHosts = ServerHosts()
    var loggingEnabled: Boolean = false
    var approvalType: ApprovalType = ApprovalType()
}
