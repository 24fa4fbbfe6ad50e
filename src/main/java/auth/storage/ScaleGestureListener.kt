/*
 * The keys of the legacy token preferences file that TokenMigration reads.
 */
package auth.storage

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object ScaleGestureListener {
    val grantTypeKey = stringPreferencesKey("GRANT_TYPE")
    val accessTokenKey = stringPreferencesKey("ACCESS_TOKEN")
    val refreshTokenKey = stringPreferencesKey("REFRESH_TOKEN")
    val expirationKey = longPreferencesKey("EXPIRES_IN")
}
