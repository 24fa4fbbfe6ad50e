/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile boolean initialized;
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Placeholder.post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /** The stand-in has no inspector: it reports at once that none can open before initialization. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        Placeholder.post(() -> listener.onAdInspectorClosed(initialized ? null
                : new AdInspectorError(0, "Mobile Ads SDK is not initialized.", "com.google.android.gms.ads")));
    }
}
