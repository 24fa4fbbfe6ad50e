/*
 * Stand-in for Firebase's FirebaseAppLifecycleListener (firebase-common is not on the class path): told
 * when a FirebaseApp is deleted. Named by app.crash.StartupCoroutine case 15 (Firebase Sessions' start).
 */
package com.google.firebase;

public interface FirebaseAppLifecycleListener {
    void onDeleted(String name, Object options);
}
