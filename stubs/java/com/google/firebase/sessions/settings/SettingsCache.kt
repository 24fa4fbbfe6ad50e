// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): keeps the last
// session settings that app.crash.StartupCoroutine case 23 hands it (in memory; the SDK keeps them in a DataStore).
package com.google.firebase.sessions.settings

class SettingsCache {
    var sessionConfigs: SessionConfigs? = null
        private set

    fun updateConfigs(configs: SessionConfigs) {
        sessionConfigs = configs
    }
}
