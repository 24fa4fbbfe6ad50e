/*
 * Runs one of three start-screen actions picked by type and returns mf.a0_2.a: types 0 and 1 both
 * start the intent from FileChecks.buildIntent, and any other type calls initAds.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import app.timestamp.FileChecks;
import com.dorvira.tortedor.StartActivity;
import com.safedk.android.utils.Logger;

public final class StartActivityRunnable implements cg.a_2 {
    public final int type;

    public final StartActivity activity;

    public StartActivityRunnable(StartActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // Every branch returns this same unit value, so callers get no result from the action
        // itself.
        mf.a0_2 unit = mf.a0_2.a;
        StartActivity activity = this.activity;
        switch (type) {
            case 0: {
                int initialStep = StartActivity.initialStep;
                Intent intent = FileChecks.buildIntent(activity);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
                return unit;
            }
            case 1: {
                int initialStep = StartActivity.initialStep;
                Intent intent = FileChecks.buildIntent(activity);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
                return unit;
            }
            default: {
                int initialStep = StartActivity.initialStep;
                activity.initAds();
                return unit;
            }
        }
    }

    /**
     * Logs the call through Logger.d, then starts the intent unless it is null, so a null from
     * buildIntent starts nothing.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
