package app.ads;

import android.content.SharedPreferences;

import ads.mrec.ServiceFactory;

import mf.o_2;

public abstract class PrefsHolder {
    public static final o_2 prefsLazy;
    static {
        ServiceFactory factory = new ServiceFactory(8);
        prefsLazy = new o_2(factory);
    }

    /**
     * Whatever prefsLazy yields is cast to SharedPreferences; any other type throws
     * ClassCastException.
     */
    public static SharedPreferences getPrefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }
}
