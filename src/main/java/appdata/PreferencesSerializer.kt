package appdata

import androidx.datastore.core.Serializer

/** The serializer of the app's settings DataStore (provided to AppComponent kind 3). */
interface PreferencesSerializer : Serializer<Any?>
