/*
 * Stand-ins for the Kakao SDK's settings values (see com.kakao.sdk.common.KakaoSdk): called members
 * only. The stand-in SDK talks to no server, so the hosts carry no addresses.
 */
package com.kakao.sdk.common.model

import android.content.Context

/** The Kakao servers the SDK calls. */
open class ServerHosts

/** How the app's use of the SDK was approved. */
open class ApprovalType

/** The SDK's name and version as the SDK reports them. */
class SdkIdentifier

/** What the SDK keeps of the app: its context, key, custom scheme and the SDK's identity. */
class ApplicationContextInfo(
    val context: Context,
    val appKey: String,
    val customScheme: String,
    val sdkVersion: String,
    val sdkIdentifier: SdkIdentifier,
)
