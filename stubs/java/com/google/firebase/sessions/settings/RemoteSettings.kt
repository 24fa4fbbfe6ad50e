// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the members
// that app.crash.StartupCoroutine case 23 (the settings-fetch result handler) uses.
package com.google.firebase.sessions.settings

class RemoteSettings(val settingsCache: SettingsCache) {
    companion object {
        /** Cache duration (seconds) used when the fetched settings name none: one day. */
        const val defaultCacheDuration: Int = 24 * 60 * 60
    }
}
