/*
 * Keeps the auth token in an encrypted DataStore file and exposes save, read, presence check and
 * clear. The DataStore is built lazily on first use, with the cipher from CipherProvider, the
 * TokenMigration and a corruption handler. DataStore runs the migration before the first read or
 * write completes. The store and the migration share the IO scope with a SupervisorJob, so one
 * failing child job does not cancel the others.
 */
package auth.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import app.auth.AuthToken
import app.auth3.TokenData
import app.lambda.CipherProvider
import app.secure2.TokenSerializer
import crypto.TokenCipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

class TokenStore(context: Context) {
    private val serializer = CipherProvider(context)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Inside member functions this application context shadows the constructor parameter, so
     * createDataStore and TokenMigration get the application context, not the caller's.
     */
    private val context = context.applicationContext

    private val dataStore = lazy { createDataStore(serializer.cipher) }

    private fun createDataStore(cipher: TokenCipher): DataStore<AuthToken> {
        return DataStoreFactory.create(
            serializer = TokenSerializer(cipher),
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { ex ->
                println("Token Data Corruption Handler: ${ex::class.java}")
                AuthToken.getDefaultInstance()
            }),
            migrations = listOf(
                TokenMigration(context, scope) // 在创建时注册迁移
            ),
            scope = scope,
            produceFile = { context.dataStoreFile("token_store.pb") }
        )
    }

    suspend fun saveCredentials(data: TokenData) {
        // updateData is an atomic read-modify-write. Only the four token fields are set on the
        // existing builder, so other AuthToken fields keep their stored values.
        dataStore.value.updateData {
            it.toBuilder().apply {
                expiresIn = data.expiresIn
                grantType = data.grantType
                refreshToken = data.refreshToken
                accessToken = data.accessToken
            }.build()
        }
    }

    suspend fun hasCredentials() =
        getCredentials().let { it.refreshToken.isNotEmpty() && it.accessToken.isNotEmpty() }

    /** Drops the stored token; hasCredentials is false afterwards. */
    suspend fun clear() {
        dataStore.value.updateData { AuthToken.getDefaultInstance() }
    }

    suspend fun getCredentials(): TokenData {
        // Takes a single snapshot of the current value instead of observing later changes.
        val data = dataStore.value.data.first()
        return TokenData(data.grantType, data.accessToken, data.refreshToken, data.expiresIn)
    }
}
