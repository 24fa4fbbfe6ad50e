/*
 * The country that AdMob ad metadata reports: the network's country when the ad runtime knows
 * the application and the device has one, else the default locale's.
 */
package region;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import sdk.AdsRuntime;

public final class CountryInfo {
    private CountryInfo() {
    }

    public static String getCountryCode() {
        Context context = AdsRuntime.context;
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String network = telephony != null ? telephony.getNetworkCountryIso() : null;
            if (network != null && !network.isEmpty()) {
                return network.toUpperCase(Locale.ROOT);
            }
        }
        return Locale.getDefault().getCountry();
    }
}
