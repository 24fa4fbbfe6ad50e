package appdata

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * The settings DataStore's produceFile: kind 1 names the settings file in the app's datastore
 * folder.
 */
class StoreFileLocator(@JvmField val context: Context, @JvmField val kind: Int) : () -> File {
    override fun invoke(): File {
        return context.dataStoreFile("settings_$kind.pb")
    }
}
