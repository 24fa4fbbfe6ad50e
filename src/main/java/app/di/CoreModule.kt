/*
 * Builds Retrofit service interfaces from three qualified Retrofit instances: IamportApi uses the
 * iamport one, SsoAuthApi and RefreshTokenApi the plain one, and MemberApi and
 * SubscriptionBenefitApi the one whose client refreshes tokens.
 */
package app.di

import app.network2.IamportApi
import app.network2.MemberApi
import app.network2.RefreshTokenApi
import app.network2.SsoAuthApi
import app.network2.SubscriptionBenefitApi
import retrofit2.Retrofit
import retrofit2.create

val CoreModule = module {
    single(
        IamportApi::class,
    ) { get<Retrofit>(iamportQualifier).create() }

    single(SsoAuthApi::class) { get<Retrofit>(retrofitQualifier).create() }
    // The plain client has no authenticator, so a 401 on a refresh call is not handed to
    // TokenRefreshAuthenticator.
    single(RefreshTokenApi::class) { get<Retrofit>(retrofitQualifier).create() }
    single(MemberApi::class) { get<Retrofit>(tokenRefreshableRetrofitQualifier).create() }
    single(SubscriptionBenefitApi::class) { get<Retrofit>(tokenRefreshableRetrofitQualifier).create() }
}
