/*
 * Applies a user-data value to a DataStore MutablePreferences supplied by the caller. A logged-in
 * value stores its six fields under the session keys, and the not-logged-in value removes those
 * same keys.
 */
package com.dorvira.altoolslogin

import androidx.datastore.preferences.core.MutablePreferences

internal class UserDataPreferencesWriter(
    private val userData: MelberaUserData
) {
    suspend fun write(preferences: MutablePreferences) {
        when (userData) {
            is MelberaUserData.LoggedIn -> {
                preferences.apply {
                    set(UserSessionRepository.Companion.userIdKey, userData.id)
                    set(UserSessionRepository.Companion.loginIdKey, userData.loginId)
                    set(UserSessionRepository.Companion.userNameKey, userData.userName)
                    set(UserSessionRepository.Companion.premiumKey, userData.premium)
                    set(UserSessionRepository.Companion.aiSubscriberKey, userData.isAiSubscriber)
                    set(UserSessionRepository.Companion.expiredPasswordKey, userData.passwordExpired)
                }
            }
            // Removing the keys instead of writing empty values means later reads find no entry,
            // so no earlier profile fields remain.
            MelberaUserData.NotLoggedIn -> {
                preferences.apply {
                    // These six removals mirror the six sets above. A key added to one branch must
                    // be added to the other, or it stays stored after logout.
                    remove(UserSessionRepository.Companion.userIdKey)
                    remove(UserSessionRepository.Companion.loginIdKey)
                    remove(UserSessionRepository.Companion.userNameKey)
                    remove(UserSessionRepository.Companion.premiumKey)
                    remove(UserSessionRepository.Companion.aiSubscriberKey)
                    remove(UserSessionRepository.Companion.expiredPasswordKey)
                }
            }
        }
    }
}
