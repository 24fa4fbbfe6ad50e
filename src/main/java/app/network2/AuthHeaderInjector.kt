package app.network2

import okhttp3.Interceptor
import okhttp3.Request

/**
 * 현재 요청에 `Authorization` 헤더(`grantType accessToken`)를 추가한 새 요청을 만듭니다.
 */
internal suspend fun CoroutineInterceptor.injectAuthHeader(chain: Interceptor.Chain): Request {
    // 1. 필요한 토큰 준비
    val authToken = tokenStore.getCredentials()

    // 2. 현재 요청 가져오기
    val originalRequest = chain.request()

    // 3. 요청에 헤더 추가
    // 기존 요청을 복사(newBuilder)하고 헤더를 추가(header)합니다.
    return originalRequest.newBuilder()
        .header("Authorization", "${authToken.grantType} ${authToken.accessToken}")
        .build()
}
