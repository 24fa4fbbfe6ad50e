/*
 * Stand-in for Firebase's FirebaseApp (firebase-common is not on the class path): only the members that
 * app.crash.StartupCoroutine case 15 (Firebase Sessions' start) uses: the lifecycle listeners, added after
 * the app is checked not to be deleted, and told on delete().
 */
package com.google.firebase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseApp {
    public final String name;
    public final List<FirebaseAppLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private boolean deleted;

    public FirebaseApp(String name) {
        this.name = name;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void addLifecycleEventListener(FirebaseAppLifecycleListener listener) {
        checkNotDeleted();
        lifecycleListeners.add(listener);
    }

    public void delete() {
        deleted = true;
        for (FirebaseAppLifecycleListener listener : lifecycleListeners) {
            listener.onDeleted(name, null);
        }
    }
}
