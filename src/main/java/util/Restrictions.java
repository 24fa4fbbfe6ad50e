/*
 * Devices for which SlidingActivityWithVVWave holds back the push-message binding: those whose id
 * is listed in the restricted_device_ids setting (empty as shipped).
 */
package util;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.TorteDorAndroid;

import java.util.Arrays;

public final class Restrictions {
    private Restrictions() {
    }

    public static boolean isRestricted(String deviceId) {
        String[] ids = TorteDorAndroid.getAppContext().getResources().getStringArray(R.array.restricted_device_ids);
        return deviceId != null && Arrays.asList(ids).contains(deviceId);
    }
}
