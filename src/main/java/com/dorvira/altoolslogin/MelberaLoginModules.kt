/*
 * The Koin definitions that MelberaLoginManager starts: the config and logger it was given, the
 * encrypted token store, the member and auth server clients (a plain one, and one that sends the
 * stored token and refreshes it on an expired-token answer; both pass their failures through the
 * first commit's error mapping, app.api.error.ApiErrorMapper), the repositories and the silent
 * reissue flow. The base URLs are the al_*_base_url settings of the config's flavor. Also the
 * login screens' view models and use cases (login form, password reset, the native host and its
 * sign-up), as the first commit's app/di/DefinitionFactory builds them (that R8 module form stays
 * out of the build).
 */
package com.dorvira.altoolslogin

import account.api.AccountRepository
import account.api.CertRepository
import account.api.LoginFlow
import account.api.LogoutFlow
import account.api.SsoTokenRepository
import activityprovider.CurrentActivityProvider
import android.app.Application
import android.content.Context
import app.ads.config.BoundDelegateHolder
import app.api.ApiErrorParser
import app.api.error.ApiErrorMapper
import app.auth.social.CertificationCheck
import app.auth.social.EmailLookupAction
import app.auth.social.EmailLookupLambda
import app.auth.social.ErrorDialogShower
import app.auth.social.JoinFlow
import app.auth.social.LoginParams
import app.auth.social.ReplaceSnsAccount
import app.auth.social.ResetPasswordFlow
import app.auth.social.SnsJoinFlow
import app.auth.social.SnsLinkNotLoggedInLambda
import app.auth.social.UserIdLookupLambda
import app.holder2.AppComponent
import app.json2.ApiCallbacks
import app.login.KakaoLoginProvider
import app.login.MessageHolder
import app.login.NaverAdapter
import app.login2.JoinUiState
import app.login4.LoginViewModel
import app.network.CoroutineCallAdapterFactory
import app.auth.social.SsoLoginFlow
import app.network2.ConnectivityInterceptor
import app.network2.CoroutineInterceptor
import app.network2.IamportApi
import app.network2.MemberApi
import app.network2.RefreshTokenApi
import app.network2.SsoAuthApi
import app.network2.SsoTokenApi
import app.network2.SubscriptionBenefitApi
import app.network2.TokenAuthenticator
import app.network2.UserAgentInterceptor
import auth.storage.TokenStore
import com.dorvira.tortedor.R
import com.squareup.moshi.Moshi
import join.JoinViewModel
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import melbera.login.model.ServerEnvironment
import okhttp3.OkHttpClient
import provider.RangeProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.AuthApi
import repository.FeatureService
import repository.SnsRemoteSource
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.SessionStore
import source.ErrorSource
import store.DefaultSessionStore

private val retrofitQualifier = named("retrofit")
private val tokenRefreshableRetrofitQualifier = named("token_refreshable_retrofit")
private val estOneIdRetrofitQualifier = named("estoneid_retrofit")

fun melberaLoginModules(
    application: Application,
    melberaConfig: MelberaConfig,
    melberaLoginEventLogger: MelberaLoginEventLogger?,
): List<Module> = listOf(
    module {
        single<Context> { application }
        single { application }
        single { melberaConfig }
        if (melberaLoginEventLogger != null) {
            single { melberaLoginEventLogger }
        }
        single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        single { TokenStore(application) }
        single { ApiErrorParser(get()) }
        // The error mapping of the member and auth clients, as the first commit's DI module (case 8) builds it.
        single { ApiErrorMapper(get(), ErrorSource(6), ApiCallbacks(), BoundDelegateHolder(0, 16), RangeProvider(2)) }
        single<SessionStore> { DefaultSessionStore() }
        single { CurrentActivityProvider() }

        // The plain client sends the connectivity check and the User-Agent; the refreshable one
        // adds the stored token and refreshes it through TokenAuthenticator.
        single(retrofitQualifier) {
            OkHttpClient.Builder()
                .addInterceptor(ConnectivityInterceptor(application))
                .addInterceptor(UserAgentInterceptor(application, melberaConfig))
                .build()
        }
        single(tokenRefreshableRetrofitQualifier) {
            get<OkHttpClient>(retrofitQualifier).newBuilder()
                .addInterceptor(CoroutineInterceptor(get()))
                .authenticator(get<TokenAuthenticator>())
                .build()
        }
        single(retrofitQualifier) { retrofit(get(retrofitQualifier), baseUrl(application, melberaConfig), get(), get()) }
        single(tokenRefreshableRetrofitQualifier) {
            retrofit(get(tokenRefreshableRetrofitQualifier), baseUrl(application, melberaConfig), get(), get())
        }
        single(estOneIdRetrofitQualifier) {
            val resId = when (melberaConfig.productFlavor) {
                ServerEnvironment.STORE -> R.string.al_estoneid_auth_api_store_base_url
                else -> R.string.al_estoneid_auth_api_qa_base_url
            }
            retrofit(get(retrofitQualifier), application.getString(resId), get())
        }

        single { get<Retrofit>(retrofitQualifier).create(SsoAuthApi::class.java) }
        single { get<Retrofit>(retrofitQualifier).create(RefreshTokenApi::class.java) }
        single { get<Retrofit>(tokenRefreshableRetrofitQualifier).create(MemberApi::class.java) }
        single { get<Retrofit>(tokenRefreshableRetrofitQualifier).create(SubscriptionBenefitApi::class.java) }
        single { get<Retrofit>(estOneIdRetrofitQualifier).create(SsoTokenApi::class.java) }

        single { AuthApi(application, melberaConfig, get(), get(), get()) }
        single { TokenAuthenticator(get(), get(), get()) }
        single { AccountRepository(melberaConfig, get(), get()) }
        single { FeatureService(get()) }
        single { SsoTokenRepository(melberaConfig, get()) }
        single { SsoLoginFlow(get(), get()) }

        // The SNS providers, Kakao first and then Naver (kind 2), the login form's use cases and
        // view model, and those the password reset screen takes from Koin.
        single {
            LoginFlow(listOf(
                KakaoLoginProvider(application, MessageHolder(application.getString(R.string.al_kakao_client_id), 0), get()),
                NaverAdapter(application, AppComponent(application.getString(R.string.al_naver_client_id),
                    melberaConfig.ncsKey, application.getString(R.string.al_naver_client_name)), get()),
            ))
        }
        single { SnsRemoteSource(application, get(), melberaConfig) }
        single { LogoutFlow(melberaLoginEventLogger) }
        factory { ErrorDialogShower(get()) }
        factory { EmailLookupLambda(get()) }
        factory { EmailLookupAction(get()) }
        factory { ResetPasswordFlow(get()) }
        factory { LoginParams(get(), get(), get(), get(), get()) }
        factory { SnsLinkNotLoggedInLambda(get(), get(), get()) }
        factory { ReplaceSnsAccount(get(), get(), get()) }
        viewModel { LoginViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

        // The native login host's shared view model and its sign-up screen (kinds 8, 11, 14, 18, 21, 22). Iamport is not
        // rebuilt: its SDK is a stand-in that certifies nobody, and no key pair is in the tree; its API client goes to the
        // member server's setting of this machine, whose stand-in answers for the stand-in's certifications.
        viewModel { JoinUiState() }
        factory { UserIdLookupLambda(get()) }
        factory { JoinFlow(get()) }
        factory { SnsJoinFlow(get()) }
        single { CertRepository(get<Retrofit>(retrofitQualifier).create(IamportApi::class.java), "", "") }
        factory { CertificationCheck(get(), get()) }
        viewModel { JoinViewModel(get(), melberaConfig, get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
)

// The member and auth clients pass every failure through the error mapper; the EST one-ID client does not.
private fun retrofit(client: OkHttpClient, baseUrl: String, moshi: Moshi, errorMapper: ApiErrorMapper? = null): Retrofit =
    Retrofit.Builder()
        .client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .apply { if (errorMapper != null) addCallAdapterFactory(CoroutineCallAdapterFactory { errorMapper.mapError(it as Throwable) }) }
        .build()

private fun baseUrl(context: Context, melberaConfig: MelberaConfig): String {
    val resId = when (melberaConfig.productFlavor) {
        ServerEnvironment.STORE -> R.string.al_store_base_url
        ServerEnvironment.STAGE -> R.string.al_stage_base_url
        ServerEnvironment.DEV -> R.string.al_dev_base_url
        ServerEnvironment.QA -> R.string.al_qa_base_url
    }
    return context.getString(resId)
}
