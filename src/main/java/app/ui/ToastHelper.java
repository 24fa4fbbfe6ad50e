/*
 * The short toast that the banner and MREC views show when the ad that a view waits for fails to
 * load (app.ads3.AdViewListener); shown on the application's context.
 */
package app.ui;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.TorteDorAndroid;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show() {
        feedback.ToastHelper.show(TorteDorAndroid.instance.getString(R.string.toast_ad_load_failed));
    }
}
