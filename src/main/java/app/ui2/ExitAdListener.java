/*
 * Maps an ad's callbacks to analytics events in the a3_mrec_exit family and finishes the main
 * activity when the ad closes.
 */
package app.ui2;

import ads.result.AdListener;
import util.CommonUtils;
import app.util3.AppUtils;
import com.dorvira.tortedor.MainActivity;

import java.util.Collections;

public final class ExitAdListener implements AdListener {

    public final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplayed(String str) {
    }

    @Override
    public void onShown() {
        AppUtils.logAnalyticsEvent("a3_mrec_exit_load_try", Collections.emptyMap());
    }

    @Override
    public void onLoaded(String str) {
    }

    @Override
    public void onClicked(String str) {
        // Hands the adapter name, keyed "adapter", and the success event name to
        // CommonUtils.singletonMapPut.
        CommonUtils.singletonMapPut("adapter", str, "a3_mrec_exit_load_succ");
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onProgress(int i) {
        // The error code is logged as a one-entry map under "error_code".
        AppUtils.logAnalyticsEvent("a3_mrec_exit_load_fail", Collections.singletonMap("error_code", i));
    }

    @Override
    public void onClosed() {
        this.activity.finish();
    }
}
