/*
 * Holds the AppContext that Splunk.initialize stores before the SDK builds its database and
 * preference stores. Null until then.
 */
package appcontext

import com.dorvira.splunk.api.AppContext

object AppContextHolder {
    @JvmField
    @Volatile
    var appContext: AppContext? = null
}
