// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the members
// that app.crash.StartupCoroutine case 16 (the foreground fallback when the session DataStore update fails) and
// ads.mrec.EventCollector kind 2 (the collector of the session data) use.
package com.google.firebase.sessions

import android.util.Log
import androidx.datastore.core.DataStore

class SharedSessionRepositoryImpl(
    val sessionGenerator: SessionGenerator,
    val sessionFirelogPublisher: SessionFirelogPublisherImpl,
    val sessionDataStore: DataStore<SessionData>,
    var localSessionData: SessionData,
    private val sessionRestartTimeoutMs: Long,
) {
    /**
     * Set when the app came to the foreground before the session data was read; the collector of the
     * session data (ads.mrec.EventCollector kind 2) then runs the foreground update once.
     */
    @JvmField
    var pendingReset = false

    /** The foreground update, on the session data in memory. */
    fun reset() {
        localSessionData = foregroundUpdate(localSessionData)
    }

    /** A new session is due once the app stayed in the background (since backgroundTime, ms) longer than the timeout. */
    fun shouldInitiateNewSession(sessionData: SessionData): Boolean {
        val backgroundTime = sessionData.backgroundTime ?: return false
        return System.currentTimeMillis() - backgroundTime > sessionRestartTimeoutMs
    }

    /** The DataStore update on foreground: a new session when one is due, the background time cleared. */
    fun foregroundUpdate(current: SessionData): SessionData =
        if (shouldInitiateNewSession(current)) {
            SessionData(sessionGenerator.generateNewSession(current.sessionDetails), null, current.processDataMap)
        } else {
            current
        }

    fun notifySubscribers(sessionId: String, type: NotificationType) {
        Log.d("FirebaseSessions", "Notified subscribers of session $sessionId ($type)")
    }
}
