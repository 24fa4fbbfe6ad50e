/*
 * Stand-in for a Firebase Sessions internal interface (firebase-sessions is not on the class path): one
 * source of the sessions settings (local override or remote), as app.crash.StartupCoroutine case 15 reads it.
 */
package com.google.firebase.sessions.settings;

public interface SettingsProvider {
    /** Null when this source says nothing. */
    Boolean getSessionEnabled();

    void updateSettings();
}
