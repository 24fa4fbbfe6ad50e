/*
 * Moves an auth token from a legacy preferences DataStore file into the AuthToken DataStore it is
 * registered with. DataStore first calls shouldMigrate. That returns true only when the current
 * token is still the default instance and the legacy file exists and holds entries. migrate then
 * copies four preference values onto the token, and cleanUp empties and deletes the legacy file.
 */
package auth.storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.auth.AuthToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.io.File

class TokenMigration(
    private val context: Context,
    scope: CoroutineScope
) : DataMigration<AuthToken> {
    private val file = File(context.filesDir, "datastore/TOKEN_DATASTORE.preferences_pb")

    // Legacy preferences store that the token is migrated from
    private val dataStore = lazy {
        PreferenceDataStoreFactory.create(scope = scope, produceFile = { file })
    }

    override suspend fun shouldMigrate(current: AuthToken): Boolean {
        return hasLegacyData(current)
    }

    override suspend fun migrate(current: AuthToken): AuthToken {
        return buildMigratedToken(current)
    }

    /**
     * Invoked only after migrate() successfully completes.
     */
    override suspend fun cleanUp() {
        // Writing an empty set before deleting means that, if the delete fails, a later
        // hasLegacyData sees an empty map and skips migration.
        dataStore.value.edit { it.clear() }
        file.delete()
    }

    /**
     * @return true if there is data to be migrated, otherwise false and migration will be skipped.
     */
    private suspend fun hasLegacyData(current: AuthToken): Boolean {
        val isEmpty = current == AuthToken.getDefaultInstance()
        val fileExists = file.exists()

        // A non-default token means data was already saved or migrated, so the legacy file is
        // ignored even if it still exists.
        if (!isEmpty) return false

        if (!fileExists) return false

        return dataStore.value.data.first().asMap().isNotEmpty()
    }

    /**
     * Invoked only if shouldMigrate() returns true
     */
    private suspend fun buildMigratedToken(current: AuthToken): AuthToken {
        val preferences = dataStore.value.data.first()
        // Missing keys fall back to empty strings and 0L. If only an access token was stored, the
        // result has an empty refresh token, and TokenStore.hasCredentials reports false.
        val type = preferences[ScaleGestureListener.grantTypeKey] ?: ""
        val accessToken = preferences[ScaleGestureListener.accessTokenKey] ?: ""
        val refreshToken = preferences[ScaleGestureListener.refreshTokenKey] ?: ""
        val expiration = preferences[ScaleGestureListener.expirationKey] ?: 0L

        return current.toBuilder()
            .setGrantType(type)
            .setAccessToken(accessToken)
            .setRefreshToken(refreshToken)
            .setExpiresIn(expiration)
            .build()
    }
}
