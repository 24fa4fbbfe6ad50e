/*
 * Stand-in for a Firebase Sessions class (firebase-sessions is not on the class path): only the members
 * that app.crash.StartupCoroutine case 15 (the start of session listening) reads.
 */
package com.google.firebase.sessions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.settings.SessionsSettings;

public final class FirebaseSessions {
    private final FirebaseApp firebaseApp;
    private final SessionsSettings settings;

    public FirebaseSessions(FirebaseApp firebaseApp, SessionsSettings settings) {
        this.firebaseApp = firebaseApp;
        this.settings = settings;
    }

    public FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    public SessionsSettings getSettings() {
        return settings;
    }
}
