/*
 * Stand-in for a Firebase Sessions API interface (firebase-sessions is not on the class path): a product
 * SDK that wants session events, named by app.crash.StartupCoroutine case 15.
 */
package com.google.firebase.sessions.api;

public interface SessionSubscriber {
    boolean isDataCollectionEnabled();
}
