/*
 * Wires the HTTP stack. There are two OkHttp clients, one plain and one with
 * TokenRefreshAuthenticator, and each backs a Retrofit built by Retrofits.newInstance. A third
 * Retrofit, under iamportQualifier, uses Iamport's base URL and the lazily built Json converter.
 * Qualifiers keep instances of the same type apart.
 */
package app.di

import android.content.Context
import authenticator.TokenRefreshAuthenticator
import com.dorvira.tortedor.R
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import melbera.login.model.ServerEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import qualifier.NamedQualifier
import retrofit2.Retrofit
import session.ErrorHandler

/**
 * The lookups in CoreModule and in this module must use these same qualifier objects to reach the
 * matching client or Retrofit.
 */
val retrofitQualifier = NamedQualifier("retrofit")
val tokenRefreshableRetrofitQualifier = NamedQualifier("token_refreshable_retrofit")
val iamportQualifier = NamedQualifier("iamport")

val NetworkModule = module {
    single(OkHttpClient::class, qualifier = retrofitQualifier) {
        OkHttpClient.Builder().build()
    }
    single(ErrorHandler::class) { ErrorHandler() }
    single(OkHttpClient::class, qualifier = tokenRefreshableRetrofitQualifier) {
        OkHttpClient.Builder()
            .authenticator(get<TokenRefreshAuthenticator>())
            .build()
    }

    // Its client is not taken from the container here, unlike the two Retrofits below.
    single(Retrofit::class, qualifier = iamportQualifier) {
        Retrofit.Builder().baseUrl(Iamport.baseUrl)
            .addConverterFactory(
                serializer.value.asConverterFactory(
                    contentType = Iamport.contentType.toMediaType(),
                ),
            )
            .build()
    }

    single(Retrofit::class, qualifier = retrofitQualifier) {
        Retrofits.newInstance(client = get<OkHttpClient>(retrofitQualifier))
    }
    single(Retrofit::class, qualifier = tokenRefreshableRetrofitQualifier) {
        Retrofits.newInstance(client = get<OkHttpClient>(tokenRefreshableRetrofitQualifier))
    }
    single(TokenRefreshAuthenticator::class) { TokenRefreshAuthenticator(get()) }
}

/**
 * The Json instance is built on first access of value and then reused by every later caller.
 */
val serializer = lazy {
    Json {
        ignoreUnknownKeys = true // 모델에 없는 필드는 무시
        isLenient = true // JSON 파싱을 더 유연하게
        coerceInputValues = true // null 값이 들어오면 기본값으로 대체
        explicitNulls = false // null 값이 있는 필드는 생략
        // Lets a property also match the alternative names declared for it with @JsonNames.
        useAlternativeNames = true
    }
}

/**
 * Maps each environment to its string resource, e.g. STAGE reads R.string.al_stage_base_url.
 * Because the when has no else branch, it must cover every ServerEnvironment value.
 */
fun baseUrlFor(context: Context, environment: ServerEnvironment): String {
    val resId = when (environment) {
        ServerEnvironment.STORE -> R.string.al_store_base_url
        ServerEnvironment.STAGE -> R.string.al_stage_base_url
        ServerEnvironment.DEV -> R.string.al_dev_base_url
        ServerEnvironment.QA -> R.string.al_qa_base_url
    }

    return context.getString(resId)
}
