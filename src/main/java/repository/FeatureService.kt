/*
 * Asks the subscription server whether a service's benefit is provided to the signed-in user.
 */
package repository

import app.network2.SubscriptionBenefitApi
import com.dorvira.altoolslogin.data.api.response.MelberaSubscriptionBenefitResponse
import exception.BenefitNotFoundException
import retrofit2.HttpException

class FeatureService(private val api: SubscriptionBenefitApi) {
    /** A 404 answer means no benefit is recorded for the code and becomes BenefitNotFoundException. */
    suspend fun getBenefit(subscriptionServiceCode: String): MelberaSubscriptionBenefitResponse {
        try {
            return api.getSubscriptionBenefit(subscriptionServiceCode).result
        } catch (e: HttpException) {
            if (e.code() == 404) throw BenefitNotFoundException(e.message())
            throw e
        }
    }
}
