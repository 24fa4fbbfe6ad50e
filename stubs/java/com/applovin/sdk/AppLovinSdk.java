/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.PlaceholderAd;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private static Context applicationContext;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private volatile boolean initialized;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            applicationContext = context.getApplicationContext();
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** The context that the ad views made without one use: the SDK's, else the running application's. */
    public static synchronized Context applicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No running application", e);
            }
        }
        return applicationContext;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Whether the app has initialized the SDK; until then no ad is served. */
    public static synchronized boolean started() {
        return instance != null && instance.initialized;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        PlaceholderAd.post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    /** The stand-in has no mediation debugger; it says so in the log. */
    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "mediation debugger: no networks (stand-in)");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
