/*
 * The device's identity as SlidingActivityWithVVWave reads it: the platform's ANDROID_ID of
 * this app's context.
 */
package device;

import android.provider.Settings;

import com.dorvira.tortedor.TorteDorAndroid;

public final class Device {
    private Device() {
    }

    public static String getId() {
        return Settings.Secure.getString(TorteDorAndroid.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
