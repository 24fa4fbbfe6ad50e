package auth.storage

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.auth3.TokenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Token storage: a token of the old preferences file moves into the encrypted store, which
 * keeps no readable token on disk and can be cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTokenStoreTest {
    @Test
    fun migratesEncryptsAndClears() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val legacy = File(context.filesDir, "datastore/TOKEN_DATASTORE.preferences_pb")
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        PreferenceDataStoreFactory.create(scope = scope, produceFile = { legacy }).edit {
            it[ScaleGestureListener.grantTypeKey] = "Bearer"
            it[ScaleGestureListener.accessTokenKey] = "access-legacy-123"
            it[ScaleGestureListener.refreshTokenKey] = "refresh-legacy-456"
            it[ScaleGestureListener.expirationKey] = 3600L
        }
        // The file stays the old store's until its scope has ended; the store under test opens it again.
        scope.coroutineContext.job.cancelAndJoin()

        val store = TokenStore(context)
        assertEquals(TokenData("Bearer", "access-legacy-123", "refresh-legacy-456", 3600L), store.getCredentials())
        assertTrue(store.hasCredentials())
        assertFalse(legacy.exists())
        val onDisk = File(context.filesDir, "datastore/token_store.pb").readBytes().toString(Charsets.ISO_8859_1)
        assertFalse(onDisk.contains("access-legacy-123"))

        store.clear()
        assertFalse(store.hasCredentials())
    }
}
