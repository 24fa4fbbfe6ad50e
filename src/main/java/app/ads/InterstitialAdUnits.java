package app.ads;

import android.content.Context;

import com.dorvira.tortedor.R;

import java.util.Objects;

import ad.data.InterstitialAd2;

public final class InterstitialAdUnits {
    public static final Object lock = new Object();
    public static InterstitialAdUnits instance;

    public final InterstitialAd2 adUnit;
    public final InterstitialAd2 introAdUnit;

    /**
     * Both unit ids come from string resources; requireNonNull throws on a null id, and the intro
     * unit is built first.
     */
    public InterstitialAdUnits(Context context) {
        String string = context.getString(R.string.max_interstitial_intro_unit_id);
        Objects.requireNonNull(string);
        this.introAdUnit = new InterstitialAd2(string);

        String string2 = context.getString(R.string.max_interstitial_unit_id);
        Objects.requireNonNull(string2);
        this.adUnit = new InterstitialAd2(string2);
    }

    /** The one instance, made on first use; callers on other threads wait on lock meanwhile. */
    public static InterstitialAdUnits get(Context context) {
        InterstitialAdUnits units = instance;
        if (units != null) {
            return units;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = new InterstitialAdUnits(context);
            }
            return instance;
        }
    }
}
