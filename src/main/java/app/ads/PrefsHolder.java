package app.ads;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PrefsHolder {
    public static final Lazy prefsLazy;
    static {
        // The app's shared preferences file, opened on first use.
        prefsLazy = LazyKt.lazy(AdPrefs::getPreferences);
    }

    /**
     * Whatever prefsLazy yields is cast to SharedPreferences; any other type throws
     * ClassCastException.
     */
    public static SharedPreferences getPrefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }
}
