/*
 * Stand-in for a Firebase Sessions API object (firebase-sessions is not on the class path): the registry
 * of session subscribers that app.crash.StartupCoroutine case 15 reads.
 */
package com.google.firebase.sessions.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseSessionsDependencies {
    private static final Map<String, SessionSubscriber> subscribers = new LinkedHashMap<>();

    private FirebaseSessionsDependencies() {
    }

    public static synchronized void register(String name, SessionSubscriber subscriber) {
        subscribers.put(name, subscriber);
    }

    public static synchronized Map<String, SessionSubscriber> getRegisteredSubscribers() {
        return new LinkedHashMap<>(subscribers);
    }
}
