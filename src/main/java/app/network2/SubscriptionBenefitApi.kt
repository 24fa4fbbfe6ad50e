/*
 * Reads subscription benefit details for one service code.
 */
package app.network2

import com.dorvira.altoolslogin.data.api.response.MelberaSubscriptionBenefitResponse
import com.dorvira.altoolslogin.data.api.response.Response
import retrofit2.http.GET
import retrofit2.http.Query

// --- v1/subscriptions/benefit ---
// 구독 정보 확인

interface SubscriptionBenefitApi {

    /**
     * The path has no leading slash, so it resolves under the base URL's path rather than its
     * root, and the service code is sent as a query parameter.
     */
    @GET("v1/subscriptions/benefit")
    suspend fun getSubscriptionBenefit(
        @Query("subscriptionServiceCode") subscriptionServiceCode: String
    ): Response<MelberaSubscriptionBenefitResponse>
}
