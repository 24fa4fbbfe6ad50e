/*
 * Reads a key from editable DataStore preferences and returns the caller's default when no value
 * is stored under it.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.Serializable;

public abstract class PreferencesUtil {
    public static final Object getOrDefault(MutablePreferences preferences, Preferences.Key key, Serializable defaultValue) {
        Object value = preferences.get(key);
        // get returns null for an absent key; defaultValue is then returned exactly as given, even
        // when it is null.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }
}
