/*
 * Holds the AppSettings passed in as store, next to a values map that starts empty.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;

import settings.AppSettings;

public final class ClientConfig {

    public final HashMap values = new HashMap();
    public final AppSettings store;

    public ClientConfig(Context context, AppSettings settings) {
        this.store = settings;
    }

}
