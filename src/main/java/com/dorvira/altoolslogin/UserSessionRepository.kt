/*
 * Keeps the signed-in user's profile in a preferences DataStore and publishes it through
 * stateFlow. The constructor blocks on one read so that both flows start with the stored user.
 * syncUserData loads the account info and the S003 benefit from the server, and saveUserData
 * writes the result and emits it. logout and clearToken cancel the session job's children, clear
 * the token and save NotLoggedIn, which wipes every key. The activity-result handlers map result
 * codes to LoginResult and sync the user after a success.
 */
package com.dorvira.altoolslogin

import android.app.Activity
import android.app.Application
import android.webkit.CookieManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvira.altoolslogin.domain.entity.LoginResult
import exception.BenefitNotFoundException
import exception.TokenExpiredException
import exception.TokenNotFoundException
import exception.UnauthorizedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import melbera.login.model.MembershipGrade
import account.api.AccountRepository
import repository.AuthApi
import repository.FeatureService
import session.SessionStore
import store.DefaultSessionStore
import app.auth3.TokenData

internal class UserSessionRepository(
    val authApi: AuthApi,
    private val userInfoRepository: AccountRepository,
    private val featureService: FeatureService,
    private val context: Application,
    private val sessionStore: SessionStore
) {

    companion object {
        /**
         * Only userIdKey decides the logged-in state in readUserData; the other keys fall back to
         * an empty string or false.
         */
        val userIdKey = longPreferencesKey(name = "ID")
        val premiumKey = booleanPreferencesKey(name = "IS_PREMIUM")
        val userNameKey = stringPreferencesKey(name = "USER_NAME")
        val loginIdKey = stringPreferencesKey(name = "LOGIN_ID")
        val expiredPasswordKey = booleanPreferencesKey(name = "IS_EXPIRED_PASSWORD")
        val aiSubscriberKey = booleanPreferencesKey(name = "IS_AI_SUBSCRIBER")
        val socialLoginKey = booleanPreferencesKey(name = "IS_SOCIAL_LOGIN")
    }

    lateinit var stateFlow: MutableStateFlow<MelberaUserData>

    lateinit var userDataFlow: MutableStateFlow<MelberaUserData>

    private val Application.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "MANAGER_DATASTORE"
    )

    init {
        // runBlocking makes construction wait on disk I/O, so both lateinit flows are set once the
        // constructor returns.
        runBlocking(Dispatchers.IO) {
            val userData = readUserData()
            stateFlow = MutableStateFlow<MelberaUserData>(userData)
            userDataFlow = MutableStateFlow<MelberaUserData>(userData)
        }
    }

    suspend fun readUserData(): MelberaUserData {
        // first() takes one snapshot rather than a stream. A missing ID gives NotLoggedIn even if
        // other keys remain, so a store holding only USER_NAME still reads as logged out.
        val preferences = context.dataStore.data.first()
        val id = preferences[userIdKey] ?: return MelberaUserData.NotLoggedIn
        return MelberaUserData.LoggedIn(
            id = id,
            loginId = preferences[loginIdKey] ?: "",
            userName = preferences[userNameKey] ?: "",
            premium = preferences[premiumKey] ?: false,
            isAiSubscriber = preferences[aiSubscriberKey] ?: false,
            passwordExpired = preferences[expiredPasswordKey] ?: false,
        )
    }

    suspend fun fetchToken(): TokenData? {
        try {
            authApi.refreshToken()
            return authApi.getToken()
        } catch (e: Throwable) {
            // The value of this when is discarded, so the null branch falls through to the final
            // return null, while other errors propagate.
            when (e) {
                is UnauthorizedException, is TokenNotFoundException -> null
                else -> throw e
            }
        }
        return null
    }
    suspend fun isServiceAvailable(): Boolean {
        return try {
            // Any failure here, including one that checkFeature rethrows, reads as false.
            checkFeature("S003")
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns false when the benefit is not found; any other failure is rethrown.
     */
    suspend fun checkFeature(feature: String): Boolean {
        try {
            return featureService.getBenefit(feature).isBenefitProvided
        } catch (e: Throwable) {
            when (e) {
                is BenefitNotFoundException -> return false
                else -> {
                    // isMelberaSubscriber lets this rethrow reach its caller, but
                    // isServiceAvailable turns it into false.
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }

    suspend fun isPremium(): Boolean {
        // Reads only the stored flag, with no network call; after a logout the keys are cleared,
        // so this gives false.
        val preference = context.dataStore.data.first()
        return preference[premiumKey] ?: false
    }

    suspend fun syncUserData() {
        // A failure here propagates before anything is saved; the subscriber flag cannot fail,
        // because isServiceAvailable maps errors to false.
        val user = userInfoRepository.getMyInfo()
        // 구독자 여부를 판단하는 데 무슨 값을 쓰는 게 맞을까?
        val isAiSubscriber = isServiceAvailable()
        // premium is true only for MembershipGrade.PREMIUM; any other grade stores false.
        val data = MelberaUserData.LoggedIn(
            id = user.id,
            loginId = user.loginId,
            userName = user.name,
            premium = user.grade == MembershipGrade.PREMIUM,
            isAiSubscriber = isAiSubscriber,
            passwordExpired = user.isExpiredPassword
        )

        saveUserData(data)
    }

    suspend fun logout() {
        // NotLoggedIn is saved last, so observers see the logout only after the jobs, the token
        // and the cookies are cleared.
        clearUserData()
        // Cookie 지워야 함. App 측 Cookie 도 지워야 하나?
        CookieManager.getInstance().run {
            // With a null callback, removal gives no result, and flush writes the cookie store to
            // disk.
            removeAllCookies(null)
            flush()
        }
        saveUserData(MelberaUserData.NotLoggedIn)
    }

    suspend fun clearUserData() {
        // Cancel every coroutine still running under the session job.
        (sessionStore as DefaultSessionStore).job.children
            .forEach { it.cancel(null) }
        authApi.clearToken()
    }

    suspend fun saveUserData(userData: MelberaUserData) {
        context.dataStore.edit { mutablePreferences ->
            if (userData is MelberaUserData.LoggedIn) {
                mutablePreferences[userIdKey] = userData.id
                mutablePreferences[loginIdKey] = userData.loginId
                mutablePreferences[userNameKey] = userData.userName
                mutablePreferences[premiumKey] = userData.premium
                mutablePreferences[aiSubscriberKey] = userData.isAiSubscriber
                mutablePreferences[expiredPasswordKey] = userData.passwordExpired
            } else {
                // NotLoggedIn clears every key, including ones not written here, so readUserData
                // then finds no ID.
                mutablePreferences.clear()
            }
        }
        // The emit runs only after the edit completes; if the edit throws, observers are not told.
        stateFlow.emit(userData)
    }

    /** The signed-in user as the manager publishes it. */
    val userDataState: StateFlow<MelberaUserData>
        get() = stateFlow

    /**
     * Loads the user from the server. A token that is refused and cannot be refreshed (the
     * authenticator gives up and the 401 reaches the call) becomes TokenExpiredException.
     */
    suspend fun fetchUserData() {
        try {
            syncUserData()
        } catch (e: UnauthorizedException) {
            throw TokenExpiredException(e.message)
        } catch (e: HttpException) {
            // Other HTTP codes, such as 500, pass through unchanged.
            if (e.code() == 401) throw TokenExpiredException(e.message())
            throw e
        }
    }

    suspend fun getCurrentToken(): TokenData? = authApi.getToken()

    suspend fun clearToken() {
        // Unlike logout, this keeps cookies but clears session jobs and the token, and wipes the
        // stored user.
        clearUserData()
        saveUserData(MelberaUserData.NotLoggedIn)
    }

    suspend fun removeToken() {
        // Clears only the token, so the stored user and stateFlow keep their last value.
        authApi.clearToken()
    }

    /** Premium as stored with the user data: false when not logged in. */
    suspend fun isPremiumUser(): Boolean = isPremium()

    /**
     * With no token, the benefit call is skipped and the result is false.
     */
    suspend fun isMelberaSubscriber(subscriptionServiceCode: String): Boolean =
        authApi.getToken() != null && checkFeature(subscriptionServiceCode)

    /** A logged-in user whose certification (ci) the server holds. */
    suspend fun isVerified(): Boolean =
        authApi.getToken() != null && userInfoRepository.getMyInfo().ci != null

    /** The stored access token after a refresh, as a token state. */
    suspend fun fetchValidToken(): TokenState {
        val token = fetchToken()
        // Only the access token string is kept; a null from fetchToken, for example after
        // UnauthorizedException, becomes TokenUnavailable.
        return if (token != null) ValidToken(token.accessToken) else TokenUnavailable
    }

    /** RESULT_OK loads the new user; the user data error does not hide the login. */
    suspend fun onLoginActivityResult(resultCode: Int): LoginResult {
        if (resultCode != Activity.RESULT_OK) {
            return LoginResult.Cancelled
        }
        // runCatching swallows every failure, cancellation included, and the stored user then
        // keeps its previous value.
        runCatching { syncUserData() }
        return LoginResult.LoginSuccess
    }

    /** 10 also makes the manager reissue the token silently. */
    fun onMyPageActivityResult(resultCode: Int): LoginResult {
        // Only 10, 12 and 13 map to an outcome; RESULT_OK and any other code give Cancelled, and
        // no user data is synced here.
        return when (resultCode) {
            10 -> LoginResult.PasswordChanged
            12 -> LoginResult.AccountDeleted
            13 -> LoginResult.SessionExpired
            else -> LoginResult.Cancelled
        }
    }

    suspend fun onVerificationActivityResult(resultCode: Int): LoginResult {
        if (resultCode == Activity.RESULT_OK) {
            // Unlike onLoginActivityResult, cancellation is rethrown; other sync errors are
            // ignored, so the result code alone decides the outcome.
            runCatching { syncUserData() }.onFailure { if (it is CancellationException) throw it }
        }
        // 11 is specific to verification, while 13 gives SessionExpired as it does in
        // onMyPageActivityResult.
        return when (resultCode) {
            Activity.RESULT_OK -> LoginResult.VerificationSuccess
            11 -> LoginResult.VerificationFailed
            13 -> LoginResult.SessionExpired
            else -> LoginResult.Cancelled
        }
    }
}
