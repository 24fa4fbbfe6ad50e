// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the
// members that app.ads.rewards.DispatchFunction case 10 (the session DataStore corruption handler)
// uses.
package com.google.firebase.sessions;

import java.util.Map;

public final class SessionData {
    public final SessionDetails sessionDetails;
    public final Long backgroundTime;
    public final Map processDataMap;

    public SessionData(SessionDetails sessionDetails, Long backgroundTime, Map processDataMap) {
        this.sessionDetails = sessionDetails;
        this.backgroundTime = backgroundTime;
        this.processDataMap = processDataMap;
    }
}
