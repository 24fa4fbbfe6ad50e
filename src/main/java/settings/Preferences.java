/*
 * The app's default SharedPreferences (the settings screen's keys), for code without a Context.
 */
package settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorvira.tortedor.TorteDorAndroid;

public final class Preferences {

    private Preferences() {
    }

    public static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(TorteDorAndroid.instance);
    }
}
