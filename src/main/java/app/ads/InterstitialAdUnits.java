/*
 * Builds two InterstitialAd objects from string resources when constructed, an intro unit first
 * and then a regular unit; the static instance slot is not assigned in this class.
 */
package app.ads;

import android.content.Context;

import com.dorvira.tortedor.R;

import java.util.Objects;

import ad.model.InterstitialAd;

public final class InterstitialAdUnits {
    public static final na.e_2 lock = new na.e_2(2);
    public static InterstitialAdUnits instance;

    public final InterstitialAd adUnit;
    public final InterstitialAd introAdUnit;

    public InterstitialAdUnits(Context context) {
        String string = context.getString(R.string.max_interstitial_intro_unit_id);
        // requireNonNull stops construction with a NullPointerException before an ad is built from
        // a null unit id.
        Objects.requireNonNull(string);
        this.introAdUnit = new InterstitialAd(string);

        String string2 = context.getString(R.string.max_interstitial_unit_id);
        Objects.requireNonNull(string2);
        this.adUnit = new InterstitialAd(string2);
    }
}
