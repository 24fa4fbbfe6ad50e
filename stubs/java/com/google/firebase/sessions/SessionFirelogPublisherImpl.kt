// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the members
// that app.crash.StartupCoroutine case 16 uses. The session event is written to the log instead of Firelog.
package com.google.firebase.sessions

import android.util.Log
import kotlin.coroutines.CoroutineContext

class SessionFirelogPublisherImpl(val backgroundDispatcher: CoroutineContext) {
    suspend fun logSession(session: SessionDetails) {
        Log.d("FirebaseSessions", "Session event: ${session.sessionId} (index ${session.sessionIndex})")
    }
}
