/*
 * Runs one of three suspend operations chosen by index. Index 0 bridges Kakao's callback-based
 * user lookup into a suspend result. Index 1 calls the Naver profile API through Retrofit with the
 * SDK's current access token and wraps the reply as SocialLoginUserInfo. Any other index tests
 * whether value is positive, and only that branch reads value.
 */
package app.login

import com.dorvira.altoolslogin.data.api.response.GetNaverProfileResponse
import com.navercorp.nid.NaverIdLoginSDK
import kotlin.coroutines.suspendCoroutine
import melbera.login.model.SocialLoginUserInfo
import melbera.login.model.SocialProvider
import app.network2.NaverProfileApi
import app.network2.NetworkClientHolder
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class NaverProfileFetcher(
    val index: Int,
) {

    suspend fun fetch(value: Any?): Any? {
        when (index) {
            0 -> {
                // Suspends until KakaoLoginCallback resumes the continuation. It must resume exactly
                // once, or the caller hangs or crashes.
                return suspendCoroutine { continuation ->
                    UserApiClient.instance.me(
                        KakaoLoginCallback(continuation) as (User?, Throwable?) -> Unit,
                    )
                }
            }
            1 -> {
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://openapi.naver.com")
                    .addConverterFactory(
                        MoshiConverterFactory.create(
                            NetworkClientHolder.client,
                        ),
                    )
                    .build()
                    .create(NaverProfileApi::class.java)

                // The access token is read from NaverIdLoginSDK at call time and sent as a Bearer
                // header, and a new Retrofit client is built on every call.
                val getProfileResp: GetNaverProfileResponse = retrofit.getNaverProfile(
                    "Bearer ${NaverIdLoginSDK.getAccessToken()}",
                )
                // If the body has no response object, both email and ci become null and
                // SocialLoginUserInfo is still returned.
                val getProfileResult = getProfileResp.response
                val naverUserId = getProfileResult?.email
                val hashedPhoneNumber = getProfileResult?.ci
                return SocialLoginUserInfo(
                    SocialProvider.NAVER,
                    naverUserId,
                    hashedPhoneNumber,
                )
            }

            else -> {
                // The Number is truncated by toInt first, so 0.7 gives false and 3 gives true.
                return (value as Number).toInt() > 0
            }
        }
    }
}
