// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the
// members that app.ads.rewards.DispatchFunction case 10 (the session DataStore corruption handler)
// uses.
package com.google.firebase.sessions;

public final class SessionDetails {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }
}
