/*
 * Handles an intro ad's callbacks by reporting a1_itst_intro events, and on load or close records
 * in preferences that the intro ad was shown.
 */
package app.ui2;

import ads.result.AdListener;
import app.ads.AdPrefs;
import util.CommonUtils;
import app.util3.AppUtils;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import mf.k;
import nf.d0_2;
import nf.y_2;

import java.util.Collections;

public final class IntroAdListener implements AdListener {
    public final MainActivity activity;

    public IntroAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplayed(String str) {
    }

    @Override
    public void onShown() {
        AppUtils.logAnalyticsEvent("a1_itst_intro_load_try", y_2.a);
    }

    @Override
    public void onLoaded(String str) {
        CommonUtils.singletonMapPut("adapter", str, "a1_itst_intro_show_succ");
        MainActivity act = this.activity;
        // apply writes the flag asynchronously; the same key is set again in onClosed, so closing
        // without a load still marks the ad as shown.
        act.preferences.edit().putBoolean(act.getString(R.string.key_intro_ad_showed), true).apply();
        // Counted here on load only, not on close.
        AdPrefs.incrementInterstitialDismissCount();
    }

    @Override
    public void onClicked(String str) {
        CommonUtils.singletonMapPut("adapter", str, "a1_itst_intro_load_succ");
    }

    @Override
    public void onError(int i, String str) {
        // Adapter name and error code are each wrapped in k and combined by d0_2.o0 into the
        // event's parameters.
        AppUtils.logAnalyticsEvent("a1_itst_intro_show_fail", d0_2.o0(new k[]{new k("adapter", str), new k("error_code", i)}));
    }

    @Override
    public void onProgress(int i) {
        AppUtils.logAnalyticsEvent("a1_itst_intro_load_fail", Collections.singletonMap("error_code", i));
    }

    @Override
    public void onClosed() {
        MainActivity act = this.activity;
        act.preferences.edit().putBoolean(act.getString(R.string.key_intro_ad_showed), true).apply();
    }
}
