/*
 * Stand-in for a Firebase Sessions internal class (firebase-sessions is not on the class path): only the
 * members that app.crash.StartupCoroutine case 15 uses. A local override wins over the remote value.
 */
package com.google.firebase.sessions.settings;

public final class SessionsSettings {
    private final SettingsProvider localOverrideSettings;
    private final SettingsProvider remoteSettings;

    public SessionsSettings(SettingsProvider localOverrideSettings, SettingsProvider remoteSettings) {
        this.localOverrideSettings = localOverrideSettings;
        this.remoteSettings = remoteSettings;
    }

    public SettingsProvider getLocalOverrideSettings() {
        return localOverrideSettings;
    }

    public SettingsProvider getRemoteSettings() {
        return remoteSettings;
    }

    public void updateSettings() {
        localOverrideSettings.updateSettings();
        remoteSettings.updateSettings();
    }
}
