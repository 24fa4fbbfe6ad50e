// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): the fetched
// session settings that app.crash.StartupCoroutine case 23 stores (cacheUpdatedTime in ms).
package com.google.firebase.sessions.settings

data class SessionConfigs(
    val sessionsEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionTimeoutSeconds: Int?,
    val cacheDurationSeconds: Int?,
    val cacheUpdatedTime: Long?,
)
