// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the
// members that app.ads.rewards.DispatchFunction case 10 (the session DataStore corruption handler)
// uses.
package com.google.firebase.sessions;

import java.util.UUID;

public final class SessionGenerator {
    /** A new session: a fresh id, the first session's id kept and the index counted on. */
    public SessionDetails generateNewSession(SessionDetails currentSession) {
        String id = UUID.randomUUID().toString().replace("-", "");
        if (currentSession == null) {
            return new SessionDetails(id, id, 0, System.currentTimeMillis() * 1000L);
        }
        return new SessionDetails(id, currentSession.firstSessionId, currentSession.sessionIndex + 1, System.currentTimeMillis() * 1000L);
    }
}
