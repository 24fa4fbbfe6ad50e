/*
 * Initializes the login library's OAuth data from a suspend call: legacy stores are migrated
 * first, then the client credentials and the app's package name are stored, both while holding
 * dataInitializingMutex. The callback is then invoked on the main thread. If either step throws,
 * the exception goes to the caller.
 */
package app.auth2

import android.content.Context

import com.navercorp.nid.NidOAuth
import com.navercorp.nid.core.data.datastore.NidDataMigrationManager
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Suspension method to initialize NidOAuth with legacy migration check
 * */
object InitializeOAuthSuspend {
    suspend fun initialize(
        clientId: String,
        clientSecret: String,
        clientName: String,
        context: Context,
        callback: NidOAuthInitializingCallback,
    ) {
        // p stays true for the whole locked section.
        NidOAuth.p.set(true)

        try {
        // Initialization runs while holding the data initializing mutex
        NidOAuth.dataInitializingMutex.withLock {
            // Migrates data from legacy stores
            NidDataMigrationManager.migrateDataFromLegacyStores()

            NidOAuth.setUpOauthInfo.initData(
                clientId,
                clientSecret,
                clientName,
                context.packageName,
                NidOAuthErrorCode.NONE.code,
                "",
            )
        }
        } finally {
            // Runs even if migration or initData throws, so p is reset to false in every case.
            NidOAuth.p.set(false)
        }

        withContext(
            context = Dispatchers.Main,
        ) {
            // Reached only when the locked block finished without throwing.
            callback.onSuccess()
        }
    }
}
