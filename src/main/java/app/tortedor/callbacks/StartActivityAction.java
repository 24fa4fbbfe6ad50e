/*
 * Acts as a no-result callback for the start screen. Kinds 0 and 1 both start the intent built by
 * Helpers.createIntent, and any other kind runs initAdsAndPrefs. Every branch returns the z_2.a
 * unit value.
 */
package app.tortedor.callbacks;

import com.dorvira.tortedor.StartActivity;

import common.Helpers;
import functions.Presenter;
import ki.z_2;

public final class StartActivityAction implements Presenter {
    public final int kind;
    public final StartActivity activity;

    public StartActivityAction(StartActivity startActivity, int kind) {
        this.kind = kind;
        this.activity = startActivity;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;
        z_2 unit = z_2.a;
        StartActivity startActivity = this.activity;
        switch (kind) {
            case 0:
                startActivity.startActivity(Helpers.createIntent(startActivity));
                return unit;
            case 1:
                startActivity.startActivity(Helpers.createIntent(startActivity));
                return unit;
            default:
                // Unlike the other branches, this one starts no activity.
                startActivity.initAdsAndPrefs();
                return unit;
        }
    }
}
