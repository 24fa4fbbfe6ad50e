/*
 * Stand-in for the Kakao SDK's errors (see com.kakao.sdk.user.UserApiClient): called members only.
 */
package com.kakao.sdk.common.model

open class KakaoSdkError(message: String?) : Exception(message)

enum class ClientErrorCause {
    Cancelled,
    NotSupported,
}

class ClientError(val reason: ClientErrorCause, message: String? = null) : KakaoSdkError(message)

enum class AuthErrorCause {
    AccessDenied,
}

class AuthError(val statusCode: Int, val reason: AuthErrorCause, message: String? = null) : KakaoSdkError(message)
