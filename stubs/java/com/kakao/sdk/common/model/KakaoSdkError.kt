/*
 * Stand-in for the Kakao SDK's errors (see com.kakao.sdk.user.UserApiClient): called members only.
 */
package com.kakao.sdk.common.model

open class KakaoSdkError(message: String?) : Exception(message)

enum class ClientErrorCause {
    Cancelled,
    NotSupported,
}

class ClientError(val reason: ClientErrorCause, message: String? = null) : KakaoSdkError(message) {
    /** The reason under the SDK's build name (app.login.SocialLoginSuspendLambda calls it so). */
    fun i(): ClientErrorCause = reason
}

enum class AuthErrorCause {
    AccessDenied,
}

class AuthError(val statusCode: Int, val reason: AuthErrorCause, message: String? = null) : KakaoSdkError(message) {
    /** The reason under the SDK's build name (app.login.SocialLoginSuspendLambda calls it so). */
    fun i(): AuthErrorCause = reason
}
