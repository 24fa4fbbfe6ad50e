/*
 * Stores the signed-in user's profile and premium flag in a preferences DataStore and mirrors them
 * into state flows. Construction reads the stored values to seed the flows. syncLoginState pulls
 * the profile and a remote flag, then persists them through saveUserData, which also emits the new
 * state. Token methods refresh through the auth repository and turn failures into a result value,
 * null or a rethrow.
 */
package com.dorvira.altoolslogin

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import exception.ClientException
import exception.ExpiredTokenException
import exception.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.MembershipType
import repository.AuthRepository
import repository.SubscriptionRepository
import repository.UserRepository
import session.SessionScope
import token.AuthToken

class MelberaUserDataStore(
    private val remoteAuthSource: AuthRepository,
    private val userInfoSource: UserRepository,
    private val subscriptionSource: SubscriptionRepository,
    private val application: Application,
    private val settings: SessionScope,
) {

    // Must be initialized before the init block reads the stored data.
    private val Application.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "MANAGER_DATASTORE"
    )

    /**
     * Seeded from storage in init; saveUserData emits each state after it is persisted.
     */
    lateinit var loginStateFlow: MutableStateFlow<MelberaUserData>

    lateinit var premiumStateFlow: MutableStateFlow<Boolean>

    init {
        // Blocks the constructing thread until both reads finish, so the lateinit flows are set
        // before the constructor returns.
        runBlocking(Dispatchers.IO) {
            loginStateFlow = MutableStateFlow(loadUserData())
            premiumStateFlow = MutableStateFlow(isPremium())
        }
    }

    companion object {

        private val userIdKey = longPreferencesKey("ID")

        private val isPremiumKey = booleanPreferencesKey("IS_PREMIUM")

        private val userNameKey = stringPreferencesKey("USER_NAME")

        private val loginIdKey = stringPreferencesKey("LOGIN_ID")

        private val isExpiredPasswordKey = booleanPreferencesKey("IS_EXPIRED_PASSWORD")

        private val isAiSubscriberKey = booleanPreferencesKey("IS_AI_SUBSCRIBER")

        private val isSocialLoginKey = booleanPreferencesKey("IS_SOCIAL_LOGIN")
    }

    private suspend fun loadUserData(): MelberaUserData {
        val preferences = application.dataStore.data.first()
        // A missing user id alone means NotLoggedIn; otherwise any other missing key falls back to
        // empty text or false.
        val userId = preferences[userIdKey] ?: return MelberaUserData.NotLoggedIn
        return MelberaUserData.LoggedIn(
            userId = userId,
            loginId = preferences[loginIdKey] ?: "",
            userName = preferences[userNameKey] ?: "",
            isPremium = preferences[isPremiumKey] ?: false,
            isAiSubscription = preferences[isAiSubscriberKey] ?: false,
            isExpiredPasswordUser = preferences[isExpiredPasswordKey] ?: false,
        )
    }

    /**
     * Refreshes before reading the access token. UnauthorizedException becomes TokenUnauthorized,
     * and any other failure or a null token becomes TokenUnavailable, so every error becomes a
     * result value.
     */
    suspend fun fetchCurrentToken(): TokenState {
        return try {
            remoteAuthSource.tokenRefresher.refresh()
            val token = remoteAuthSource.getToken()?.accessToken
            if (token != null) ValidToken(token) else TokenUnavailable
        } catch (e: UnauthorizedException) {
            TokenUnauthorized
        } catch (e: Throwable) {
            TokenUnavailable
        }
    }

    /**
     * Unlike fetchCurrentToken, this returns the whole AuthToken. Only UnauthorizedException and
     * ClientException become null; every other error reaches the caller.
     */
    suspend fun requestToken(): AuthToken? {
        try {
            remoteAuthSource.tokenRefresher.refresh()
            return remoteAuthSource.getToken()
        } catch (e: Throwable) {
            when (e) {
                is UnauthorizedException,
                is ClientException -> {
                    return null
                }

                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * Any exception rethrown by checkRemoteFlag is printed and reported as false.
     */
    suspend fun isValidSession(): Boolean {
        return try {
            checkRemoteFlag("S003")
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * An expired token counts as not subscribed; any other error is printed and rethrown.
     */
    suspend fun checkRemoteFlag(flag: String) =
        try {
            val data = subscriptionSource.getSubscription(flag)
            data.isSubscribed
        } catch (e: ExpiredTokenException) {
            false
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }

    suspend fun isPremium(): Boolean {
        // Reads the persisted value, not the server, and is false when nothing was saved.
        return application.dataStore.data.first()[isPremiumKey] ?: false
    }

    /**
     * Both remote calls finish before anything is written, so if getUserInfo throws, nothing is
     * saved or emitted.
     */
    suspend fun syncLoginState() {
        val userInfo = userInfoSource.getUserInfo()
        val isValidSession = isValidSession()
        // Premium is true only for MembershipType.PREMIUM; the session check result becomes the AI
        // subscription flag.
        val loginState = MelberaUserData.LoggedIn(
            userId = userInfo.id,
            loginId = userInfo.loginId,
            userName = userInfo.userName,
            isPremium = userInfo.membership == MembershipType.PREMIUM,
            isAiSubscription = isValidSession,
            isExpiredPasswordUser = userInfo.isExpiredPassword,
        )
        saveUserData(loginState)
    }

    suspend fun logout() {
        // Token wipe and job cancellation happen before the NotLoggedIn state is stored and
        // emitted.
        clearPreferences()
        saveUserData(MelberaUserData.NotLoggedIn)
        GlobalScope.launch(Dispatchers.IO) {
        }
    }

    suspend fun clearPreferences() {
        // Cancels each child of the session job but not the job itself.
        settings.job.children.forEach { it.cancel(null) }
        remoteAuthSource.tokenStorage.dataStore.updateData {
            emptyPreferences()
        }
    }

    suspend fun saveUserData(loginState: MelberaUserData) {
        // All profile keys change in one edit transaction, so readers never see a half-written
        // profile.
        application.dataStore.edit { preferences ->
            when (loginState) {
                is MelberaUserData.LoggedIn -> with(loginState) {
                    preferences[userIdKey] = userId
                    preferences[loginIdKey] = loginId
                    preferences[userNameKey] = userName
                    preferences[isPremiumKey] = isPremium
                    preferences[isAiSubscriberKey] = isAiSubscription
                    preferences[isExpiredPasswordKey] = isExpiredPasswordUser
                }

                is MelberaUserData.NotLoggedIn -> {
                    // Removes every key loadUserData reads, so the next load yields NotLoggedIn.
                    preferences.remove(userIdKey)
                    preferences.remove(loginIdKey)
                    preferences.remove(userNameKey)
                    preferences.remove(isPremiumKey)
                    preferences.remove(isAiSubscriberKey)
                    preferences.remove(isExpiredPasswordKey)
                }
            }
        }
        // Runs only after the edit completes, so if the edit throws, nothing is emitted.
        loginStateFlow.emit(loginState)
    }
}
