// Stand-in for a Firebase Sessions internal class (Firebase is not served by Maven Central): only the
// members that app.ads.rewards.DispatchFunction case 10 (the session DataStore corruption handler)
// uses.
package com.google.firebase.sessions;

public final class SessionDataSerializer {
    public final SessionGenerator sessionGenerator;

    public SessionDataSerializer(SessionGenerator sessionGenerator) {
        this.sessionGenerator = sessionGenerator;
    }
}
