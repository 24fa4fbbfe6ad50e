/*
 * Acts as a no-result callback for the start screen (the update dialogs' buttons). Kinds 0 and 1
 * both open this app's store page, and any other kind runs initAdsAndPrefs. Every branch returns
 * Unit.
 */
package app.tortedor.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.dorvira.tortedor.StartActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartActivityAction implements Function0 {
    public final int kind;
    public final StartActivity activity;

    public StartActivityAction(StartActivity startActivity, int kind) {
        this.kind = kind;
        this.activity = startActivity;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        StartActivity startActivity = this.activity;
        switch (kind) {
            case 0:
                startActivity.startActivity(storeIntent(startActivity));
                return unit;
            case 1:
                startActivity.startActivity(storeIntent(startActivity));
                return unit;
            default:
                // Unlike the other branches, this one starts no activity.
                startActivity.initAdsAndPrefs();
                return unit;
        }
    }

    /** This app's page in the app store, where the update is installed. */
    private static Intent storeIntent(StartActivity activity) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }
}
