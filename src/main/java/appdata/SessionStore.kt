package appdata

/** The session store handed to db.SettingsRepository (AppComponent kind 11). */
interface SessionStore
