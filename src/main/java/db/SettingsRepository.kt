package db

import androidx.datastore.core.DataStore
import appdata.SessionStore
import kotlin.coroutines.CoroutineContext

/** The app's settings repository (AppComponent kind 11): its context, session store and DataStore. */
class SettingsRepository(
    @JvmField val coroutineContext: CoroutineContext,
    @JvmField val sessionStore: SessionStore,
    @JvmField val dataStore: DataStore<*>
)
